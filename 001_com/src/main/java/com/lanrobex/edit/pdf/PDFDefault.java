package com.lanrobex.edit.pdf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.artifex.mupdf.MuPDFActivity;
import com.lanrobex.office.ui.FileOpenActivity;
import com.lanrobex.tempFiles.TempDirFactory;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;

/**
 * Opens a PDF by loading it and then handing it to MuPDFActivity. This activity never shows
 * anything itself.
 */
public class PDFDefault extends FileOpenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Uri uri = intent.getData();
		String staticTempDir = intent
				.getStringExtra("com.lanrobex.office.TEMP_PATH");

		TempDirectory tempDirPath = TempDirFactory.createDirectory(staticTempDir);
		openDocument(uri, tempDirPath);
	}

	@Override
	public void onDocumentLoaded(Uri originalUri, String fileName,
			String mimeType, Uri tempUri) {
		File file = new File(originalUri.getPath());
		// The first argument is the loaded copy, as FileOpenActivity hands it on. It is renamed to
		// tmp.pdf in its own directory, and the viewer gets the tmp.pdf path, or the copy's own
		// path if the rename does not succeed.
		File tmpfile = new File(file.getParent(), "tmp.pdf");
		if (!file.renameTo(tmpfile)) {
			tmpfile = file;
		}
		onDocumentOpened(Uri.fromFile(tmpfile));

		finish();
	}

	@Override
	public void onDocumentOpened(Uri uri) {
		// The document is passed as a VIEW intent. Finishing afterwards keeps this activity out of
		// the back stack.
		Intent intent = new Intent(this, MuPDFActivity.class);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(uri);
		startActivity(intent);
		finish();
	}
}
