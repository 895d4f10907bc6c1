/*
 * A full-screen list activity that browses directories from /sdcard and opens a chosen document in
 * a matching viewer. It lists only subdirectories and files with one of nine extensions. The
 * current directory is kept in file, and its sorted, non-hidden entries are kept in f_files, which
 * OfficeFileChooserAdapter displays. Away from the root, the adapter inserts a placeholder at
 * index 0 of that same list, which serves as the up-level row. Clicking that row moves to the
 * parent, clicking a directory descends into it, and clicking a file starts a viewer or a
 * FileHelper intent and then finishes. If the root listing fails or is empty, or the user presses
 * Back, the activity returns to OfficePanelActivity.
 */
package com.lanrobex.edit.util;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.lanrobex.office.explorer.OfficePanelActivity;
import com.lanrobex.edit.R;
import com.lanrobex.edit.excel.ExcelView03;
import com.lanrobex.edit.excel.ExcelView07;
import com.lanrobex.edit.pdf.PdfView;
import com.lanrobex.edit.ppt.PptView03;
import com.lanrobex.edit.ppt.PptView07;
import com.lanrobex.edit.word.WordView07;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class OfficeFileChooser extends ListActivity {

	/**
	 * This is the same list object the adapter holds, so the placeholder the adapter inserts keeps
	 * list positions equal to row positions.
	 */
	private ArrayList<File> f_files;
	/**
	 * Holds the current directory; after a file click it holds the chosen file instead.
	 */
	private File file;
	/**
	 * isRoot compares against the same literal rather than this field, so both must be changed
	 * together.
	 */
	private final String root = "/sdcard";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		// Android requires the window feature to be requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		try {
			file = new File(root);
			// listFiles returns null when the path cannot be listed; reading length then throws,
			// and that lands in the same catch block as the empty case.
			File[] files = file.listFiles(new OfficeFileFilter());
			if (files.length == 0)
				throw new Exception();
			f_files = new ArrayList<File>();
			convert(files, f_files);
			// At the root isRoot() is true, so the adapter adds no up-level row.
			setListAdapter(new OfficeFileChooserAdapter(this, f_files, isRoot()));
		} catch (Exception e) {
			Toast toast = Toast.makeText(this, R.string.insert_sd,
					Toast.LENGTH_SHORT);
			toast.show();
			Intent intent = new Intent(OfficeFileChooser.this, OfficePanelActivity.class);
			startActivity(intent);
			finish();
		}
		// This runs even after finish() in the catch path.
		getListView().setBackgroundColor(Color.WHITE);

	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Log.i("f_files.size()", f_files.size() + "");
		
		// Row 0 is the adapter's empty placeholder only when the view is not at the root.
		if ((position == 0) && !isRoot()){
			file = file.getParentFile();
			File[] files = file.listFiles(new OfficeFileFilter());
			// A fresh list is made here, so the adapter being replaced keeps its own list.
			f_files = new ArrayList<File>();
			convert(files, f_files);
			l.setAdapter(new OfficeFileChooserAdapter(this, f_files, isRoot()));
			l.invalidate();
		}
		else {
			// The position counts the placeholder too, because the adapter inserted it into
			// f_files.
			file = f_files.get(position);
			if (file.isDirectory()) {
				File[] nextFiles = file.listFiles(new OfficeFileFilter());
				// An unreadable directory is shown as empty.
				if (nextFiles == null) {
					nextFiles = new File[0];
				}
				for (int i=0;i<nextFiles.length;i++){
					Log.i("nextFiles.get(i)",nextFiles[i].getAbsolutePath());
				}
				// convert clears and refills f_files in place before the new adapter prepends the
				// placeholder; a subdirectory is never the root, so the up row always appears.
				convert(nextFiles, f_files);
				l.setAdapter(new OfficeFileChooserAdapter(this, f_files, isRoot()));
				l.invalidate();
			} else {
				Log.i("", file.getAbsolutePath());
				String fullFilePath = file.getAbsolutePath();
				Intent intent; 
				// The filter admits only these suffixes, so every listed file reaches one branch;
				// ".doc" does not match "x.docx", so the order of checks does not matter.
				if( fullFilePath.endsWith(".doc")){
				intent = FileHelper.launcherIntent(file, FileHelper.FILE_TYPE_DOC);
				startActivity(intent);
				finish();
				} else if (fullFilePath.endsWith(".docx")) {
					intent = new Intent(
							OfficeFileChooser.this,
							WordView07.class).putExtra("WORDFILENAME",
									file.getAbsolutePath());
					startActivity(intent);
					finish();
				} else if (fullFilePath.endsWith(".xls")) {
					intent = new Intent(
							OfficeFileChooser.this,
							ExcelView03.class).putExtra("EXCELFILENAME",
									file.getAbsolutePath());
					
					startActivity(intent);
					finish();
				} else if (fullFilePath.endsWith(".xlsx")) {
					intent = new Intent(
							OfficeFileChooser.this,
							ExcelView07.class).putExtra("EXCELFILENAME",
									file.getAbsolutePath());
					
					startActivity(intent);
					finish();
				} else if (fullFilePath.endsWith(".pdf")) {	
					intent = new Intent(
							OfficeFileChooser.this,
							PdfView.class).putExtra("olivepdf.properties",
									file.getAbsolutePath());
					ConfigUtil.insertRecord(file);
					startActivity(intent);
					finish();
				} else if (fullFilePath.endsWith(".ppt")) {
					intent = new Intent(
							OfficeFileChooser.this,
							PptView03.class).putExtra("PPTFILENAME",
									file.getAbsolutePath());
					
					startActivity(intent);
					finish();
				} else if (fullFilePath.endsWith(".pptx")) {
					intent = new Intent(
							OfficeFileChooser.this,
							PptView07.class).putExtra("PPTFILENAME",
									file.getAbsolutePath());
					
					startActivity(intent);
					finish();
				} else if (fullFilePath.endsWith(".chm")) {
					intent = FileHelper.launcherIntent(file, FileHelper.FILE_TYPE_CHM);
					startActivity(intent);
					finish();
				} else if (fullFilePath.endsWith(".mht")) {
					intent = FileHelper.launcherIntent(file, FileHelper.FILE_TYPE_MHT);
					startActivity(intent);
					finish();
				}
			}
		}
	}

	private void convert(File[] file, ArrayList<File> f_files) {
		// The target is cleared first, so callers may pass the list that is currently shown.
		f_files.clear();
		for (int i = 0; i < file.length; i++) {
			if (!file[i].isHidden()) {
				f_files.add(file[i]);
			}
		}
		
		// Directories first by name, then files by extension and name
        Collections.sort(f_files,new Comparator<File>(){
			@Override
			public int compare(File f1, File f2) {
				int sort = 0;
				if (f1.isDirectory()) {
					if (f2.isDirectory()) {
						// Two directories are ordered by name, ignoring case.
						sort = f1.getName().compareToIgnoreCase(f2.getName());
					} else {
						sort = -1;
					}
				} else {
					if (f2.isDirectory()) {
						if (f1.isDirectory()) {
							sort = f1.getName().compareToIgnoreCase(
									f2.getName());
						} else {
							// A file sorts after any directory.
							sort = 1;
						}
					} else {
						// The extension is the text after the last dot; a name with no dot is
						// compared as a whole. For example, "b.docx" sorts before "a.pdf" because
						// "docx" < "pdf".
						String[] fileName1 = f1.getName().split("\\.");
						String[] fileName2 = f2.getName().split("\\.");
						sort = fileName1[fileName1.length -1].compareToIgnoreCase(fileName2[fileName2.length -1]);
					    if (sort == 0) {
					    	// Files with the same extension are ordered by full name, so "a.pdf"
					    	// comes before "b.pdf".
					    	sort = f1.getName().compareToIgnoreCase(f2.getName());
						}
					}
				}
				return sort;
			}
        });
				
		
	}

	private boolean isRoot() {
		return file.getAbsolutePath().equals("/sdcard");
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always leaves the chooser for the panel rather than going to the parent directory,
		// and returns true to consume the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(OfficeFileChooser.this, OfficePanelActivity.class);
			startActivity(intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	private class OfficeFileFilter implements FileFilter {

		@Override
		public boolean accept(File pathname) {
			// Directories are always accepted, even ones that hold no documents.
			if (pathname.isDirectory()) {
				return true;
			} else {
				String name = pathname.getName();
				Log.i("name",name);
				// The suffix match is case-sensitive, so a name such as "REPORT.PDF" is not
				// listed.
				if (name.endsWith(".doc")||name.endsWith(".docx")||name.endsWith(".ppt")||name.endsWith(".pptx")||name.endsWith(".pdf")||name.endsWith(".xls")||name.endsWith(".xlsx")||name.endsWith(".chm")||name.endsWith(".mht"))
					return true;
				else
					return false;
			}
		}

	}
}
