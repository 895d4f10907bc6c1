/*
 * Dispatcher activity that opens the incoming URI with a temp directory and starts the viewer
 * activity that matches the file, then closes itself. When onDocumentLoaded runs, it renames the
 * loaded file to carry an extension derived from its MIME type and passes it to onDocumentOpened.
 * onDocumentOpened picks the viewer from that extension.
 */
package com.lanrobex.edit.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanrobex.edit.chm.ChmViewer;
import com.lanrobex.edit.htm.HtmlViewer;
import com.lanrobex.edit.mht.MHTView;
import com.lanrobex.edit.rtf.RtfView;
import com.lanrobex.office.ui.FileOpenActivity;
import com.lanrobex.tempFiles.TempDirFactory;

import java.io.File;

public class DefaultEntry extends FileOpenActivity {

	/**
	 * Temp directory path from the launching intent, kept so it can be forwarded to the MHT, CHM
	 * and RTF viewers.
	 */
	private String tempPath = null;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Intent intent = this.getIntent();
		Uri uri = intent.getData();
		// Read before openDocument so that tempPath is already set when the viewer intents are
		// built.
		tempPath = intent.getStringExtra("com.lanrobex.office.TEMP_PATH");
		openDocument(uri, TempDirFactory.createDirectory(tempPath));
	}

	@Override
	public void onDocumentLoaded(Uri uri, String mimeType, String type,
			Uri external) {
		File file = new File(uri.getPath());
		String fileTemp;
		String mimePlugin = null;
		if (mimeType != null) {
			// Maps the MIME type to an extension so the extension check in onDocumentOpened can
			// route it; for example text/html gives .htm.
			if (mimeType.equals("text/html"))
				mimePlugin = ".htm";
			else if (mimeType.equals("message/rfc822"))
				mimePlugin = ".mht";
			else if (mimeType.equals("application/rtf")
					|| mimeType.equals("application/x-rtf")
					|| mimeType.equals("text/richtext"))
				mimePlugin = ".rtf";
			fileTemp = file.getParent();
			// The file gets the name tmp plus that extension in its own directory, so /x/y/doc
			// becomes /x/y/tmp.htm, and that new file's URI goes straight to onDocumentOpened.
			File inFile = new File(fileTemp, "tmp" + mimePlugin);
			file.renameTo(inFile);
			onDocumentOpened(Uri.fromFile(inFile));
		} else {
			// With no MIME type the activity closes without starting any viewer.
			finish();
		}
	}

	@Override
	public void onDocumentOpened(Uri uri) {
		String fileType = uri.getPath();
		// Matching uses the lowercased path, so DOC.HTML also goes to the HTML viewer. That viewer
		// gets the plain path as an extra rather than as a data URI.
		if (fileType.toLowerCase().endsWith(".htm")
				|| fileType.toLowerCase().endsWith(".html")) {
			startActivity(new Intent(this, HtmlViewer.class).putExtra(
					"TEXTFILENAME", fileType));
		} else if (fileType.toLowerCase().endsWith(".mht")) {
			Intent in = new Intent(this, MHTView.class).putExtra(
					"com.lanrobex.office.TEMP_PATH", tempPath);
			in.setAction(Intent.ACTION_VIEW);
			in.setData(uri);
			startActivity(in);
		} else if (fileType.toLowerCase().endsWith(".chm")) {
			Intent in = new Intent(this, ChmViewer.class).putExtra(
					"com.lanrobex.office.TEMP_PATH", tempPath);
			in.setAction(Intent.ACTION_VIEW);
			in.setData(uri);
			startActivity(in);
		} else if (fileType.toLowerCase().endsWith(".rtf")) {
			Intent in = new Intent(this, RtfView.class).putExtra(
					"com.lanrobex.office.TEMP_PATH", tempPath);
			in.setAction(Intent.ACTION_VIEW);
			in.setData(uri);
			startActivity(in);
		}
		// Runs after every branch, including an unmatched extension, so this activity closes
		// whether or not a viewer was started.
		finish();
	}
}
