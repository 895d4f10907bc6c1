/*
 * Stand-in for MuPDF's viewer activity (com.artifex.mupdf.MuPDFActivity), a native PDF renderer
 * that is not rebuilt here: it shows the file that it was handed, with its size.
 */
package com.artifex.mupdf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

public class MuPDFActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		Uri uri = getIntent().getData();
		if (uri == null) {
			text.setText("PDF viewer: no file");
		} else {
			File file = new File(uri.getPath());
			text.setText("PDF viewer: " + file.getPath() + " (" + file.length() + " bytes)");
		}
		setContentView(text);
	}
}
