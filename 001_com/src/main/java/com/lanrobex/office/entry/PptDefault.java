package com.lanrobex.office.entry;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanrobex.edit.util.OleDetector;
import com.lanrobex.office.powerpoint.PowerPointActivity;
import com.lanrobex.office.ui.FileOpenActivity;
import com.lanrobex.tempFiles.TempDirFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Entry for a slide file started by PowerpointLauncher: loads the file into the launcher's temp
 * directory, names it .ppt (an OLE compound file) or .pptx, and shows it in PowerPointActivity.
 * The viewer's result goes back to the launcher, which then clears the temp directory.
 */
public class PptDefault extends FileOpenActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String tempPath = intent.getStringExtra("com.lanrobex.office.TEMP_PATH");
		openDocument(intent.getData(), TempDirFactory.createDirectory(tempPath));
	}

	@Override
	public void onDocumentLoaded(Uri uri, String mimeType, String zipEntryName, Uri sourceUri) {
		File file = new File(uri.getPath());
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			boolean ole = OleDetector.isOleFile(is);
			is.close();
			File tmp = new File(file.getParent(), ole ? "tmp.ppt" : "tmp.pptx");
			file.renameTo(tmp);
			onDocumentOpened(Uri.fromFile(tmp));
		} catch (IOException e) {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignored) {
				}
			}
			finish();
		}
	}

	@Override
	public void onDocumentOpened(Uri uri) {
		Intent intent = new Intent(this, PowerPointActivity.class);
		intent.setData(uri);
		intent.putExtras(getIntent());
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		startActivity(intent);
		finish();
	}
}
