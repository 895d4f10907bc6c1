/*
 * Shows a browsable list of folders and .chm files, starting at /sdcard, and hands the chosen .chm
 * file to FileHelper's launcher intent. The current directory is kept in file and its rows in
 * f_files. Whenever the directory is not the root, ChmFileChooserAdapter inserts an empty
 * placeholder at index 0 of that same list, so position 0 means "up one level" everywhere below
 * the root. Any exception while listing the root or building its list sends the user back to
 * OfficePanelActivity with a toast.
 */
package com.lanrobex.edit.chm;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.lanrobex.office.explorer.OfficePanelActivity;
import com.lanrobex.edit.R;
import com.lanrobex.edit.util.FileHelper;
import com.lanrobex.edit.util.GlobalParameters;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class ChmFileChooser extends ListActivity {
	private File file;
	private ArrayList<File> f_files;
	private final String root = "/sdcard";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		try {
			file = new File(root);
			// listFiles returns null when the directory can't be read, so the length check throws
			// and ends in the same catch as an empty folder.
			File[] files = file.listFiles(new ChmFileFilter());
			if (files.length==0)
				throw new Exception();
			f_files = new ArrayList<File>();
			convert(files,f_files);
			setListAdapter(new ChmFileChooserAdapter(this,f_files,isRoot()));
		} catch (Exception e) {
			Toast.makeText(ChmFileChooser.this, R.string.insert_sd, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(ChmFileChooser.this, OfficePanelActivity.class);
			startActivity(intent);
			finish();
		}
		getListView().setBackgroundColor(Color.WHITE);
	}

	@Override
	protected void onListItemClick(ListView l, View view, int position, long id) {
		super.onListItemClick(l, view, position, id);
		Log.i("f_files.size()", f_files.size() + "");
		// Going up, row 0 is the placeholder because the old directory isn't the root. isRoot() is
		// asked again after moving, so the new adapter adds a placeholder only if the parent is
		// still below /sdcard.
		if (position == 0 && !isRoot()) {
			file = file.getParentFile();
			File[] files = file.listFiles(new ChmFileFilter());
			f_files = new ArrayList<File>();
			convert(files, f_files);
			l.setAdapter(new ChmFileChooserAdapter(this, f_files,isRoot()));
			l.invalidate();
		} else {
			file = f_files.get(position);
			if (file.isDirectory()) {
				File[] nextFiles = file.listFiles(new ChmFileFilter());
				// An unreadable directory is shown as empty.
				if (nextFiles == null)
					nextFiles = new File[0];
				for (int i=0; i<nextFiles.length; i++)
					Log.i("nextFiles.get(i)", nextFiles[i].getAbsolutePath());
				convert(nextFiles, f_files);
				l.setAdapter(new ChmFileChooserAdapter(this, f_files, isRoot()));
				l.invalidate();
			} else {
				Log.i("", file.getAbsolutePath());
				Intent intent = FileHelper.launcherIntent(file, FileHelper.FILE_TYPE_CHM);
				startActivity(intent);
				finish();
			}
		}
	}

	private void convert(File[] file,ArrayList<File> f_files) {
		f_files.clear();
		for (int i = 0; i < file.length; i++) {
			f_files.add(file[i]);
		}
	}

	/**
	 * This is an exact string match on the absolute path, so only a directory whose path is
	 * exactly /sdcard counts as root.
	 */
	private boolean isRoot() {
		return file.getAbsolutePath().equals(root);
	}

	private class ChmFileFilter implements FileFilter {

		@Override
		public boolean accept(File pathname) {
			if (pathname.isDirectory())
				return true;
			else {
				String name = pathname.getName();
				Log.i("name", name);
				if (name.endsWith(".chm")) {
					return true;
				}
				return false;
			}
		}
	}
}
