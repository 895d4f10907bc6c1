/*
 * Receives an open-or-new spreadsheet intent and has the base activity load the document into a
 * temporary directory. Once it is loaded, the file's header is checked, and the file is renamed to
 * .xls (OLE compound file) or .xlsx (anything else). The resulting path, plus all of the incoming
 * extras, is then passed to ExcelViewer. The intent action is saved in onCreate because
 * onDocumentOpened needs it to mark a new document. The activity finishes once it has either
 * launched the viewer or failed.
 */
package com.lanrobex.edit.excel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanrobex.edit.util.OleDetector;
import com.lanrobex.office.excel.ExcelViewer;
import com.lanrobex.office.ui.FileOpenActivity;
import com.lanrobex.tempFiles.TempDirFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ExcelDefault extends FileOpenActivity {
	
	/**
	 * Set in onCreate and read in onDocumentOpened, so the load must not complete before onCreate
	 * has run.
	 */
	private String action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		action = intent.getAction();
		String tempPath = intent.getStringExtra("com.lanrobex.office.TEMP_PATH");
		Uri uri = intent.getData();
		openDocument(uri, TempDirFactory.createDirectory(tempPath));
	}

	@Override
	public void onDocumentLoaded(Uri uri, String fileName, String fileType, Uri modified) {
		File file = new File(uri.getPath());
		// try to detect what kind of file we have.
		InputStream is = null;
		
		try {
			is = new FileInputStream(file);
			// A binary OLE compound header means a legacy workbook, so the file gets the .xls
			// name. Any other content is assumed to be the zipped .xlsx format.
			if (OleDetector.isOleFile(is)) {
				File tmp = new File(file.getParent(), "tmp.xls");
				file.renameTo(tmp);
				onDocumentOpened(Uri.fromFile(tmp));
			} else {
				File tmp = new File(file.getParent(), "tmp.xlsx");
				file.renameTo(tmp);
				onDocumentOpened(Uri.fromFile(tmp));
			}
			is.close();
		} catch (FileNotFoundException e) {
			finish();
		} catch (IOException e) {
			try {
				is.close();
			} catch (IOException ignored) {
			}
			finish();
		}
		
	}
	
	@Override
	public void onDocumentOpened(Uri uri) {
		String path = uri.getPath();
		// Both names chosen in onDocumentLoaded pass this check. Any other path finishes without
		// launching the viewer.
		if (path.toLowerCase().endsWith(".xls") || path.toLowerCase().endsWith(".xlsx")) {
			Intent intent = new Intent(this, ExcelViewer.class).putExtra("excel_file_name", path);
			if (action.equals("com.lanrobex.new.EXCEL")) {
				intent.putExtra("is_new_doc", true);
			}
			// copy all original extras to the new intent
			intent.putExtras(getIntent());
			startActivity(intent);
		}
		finish();
	}
}
