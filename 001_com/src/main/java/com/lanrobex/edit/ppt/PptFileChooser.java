/*
 * Browses the SD card from /sdcard, listing only folders and .ppt/.pptx files, and opens the
 * picked file in a viewer activity. The current directory is kept in file and its listing in
 * f_files. Each click rebuilds the listing and hands it to a new PptFileChooserAdapter, which may
 * insert an up-level entry at index 0 of that same list. Back, or failing to list the root,
 * returns to OfficePanelActivity.
 */
package com.lanrobex.edit.ppt;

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
import com.lanrobex.edit.util.GlobalParameters;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class PptFileChooser extends ListActivity {
	/**
	 * Browsing starts here, and isRoot compares the current path with it to decide whether an
	 * up-level row is shown.
	 */
	private final String root = "/sdcard";
	private File file;
	private ArrayList<File> f_files;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // title bar not displayed
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // full screen
		
		try {
			// 获取SD卡根目录
			file = new File(root);
			// If listing fails, listFiles returns null and the length check throws. An empty root
			// is treated the same way, so both end in the catch below.
			File[] files = file.listFiles(new PdfFileFilter());
			if (files.length == 0) {
				throw new Exception();
			}
			f_files = new ArrayList<File>();
			convert(files,f_files);
			
			setListAdapter(new PptFileChooserAdapter(this, f_files, isRoot()));
		} catch (Exception e) {
			Toast.makeText(this, R.string.insert_sd, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(PptFileChooser.this,OfficePanelActivity.class);
			startActivity(intent);
			finish();
		}
		this.getListView().setBackgroundColor(Color.WHITE);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Log.i("f_files.size()",f_files.size()+"");
		// Row 0 is the placeholder the adapter added when not at root, so clicking it moves up one
		// directory.
		if (position == 0 && !isRoot()) { // 上级
			file = file.getParentFile();
			File[] nextFiles = file.listFiles(new PdfFileFilter());
			f_files = new ArrayList<File>();
			convert(nextFiles,f_files);
			l.setAdapter(new PptFileChooserAdapter(this, f_files, isRoot()));
			l.invalidate();
		} else {
			// Positions match f_files directly because the adapter inserted its placeholder into
			// this same list.
			file = f_files.get(position);
			if (file.isDirectory()) {
				File[] nextFiles = file.listFiles(new PdfFileFilter());
				if (nextFiles == null) {
					nextFiles = new File[0];
				}
				for (int i = 0; i < nextFiles.length; i++) {
					Log.i("nextFiles.get(i)", nextFiles[i].getAbsolutePath());
				}
				// convert clears and refills f_files in place.
				convert(nextFiles,f_files);
				l.setAdapter(new PptFileChooserAdapter(this, f_files, isRoot()));
				l.invalidate();
			} else {
				Log.i("", file.getAbsolutePath());
				// Only a name ending in .ppt goes to PptView03; anything else the filter let
				// through, such as a .pptx file, goes to PptView07.
				if(file.getAbsolutePath().endsWith(".ppt")){
					Intent intent = new Intent(PptFileChooser.this,PptView03.class).putExtra("PPTFILENAME", file.getAbsolutePath());
					startActivity(intent);
				}else{
					Intent intent = new Intent(PptFileChooser.this,PptView07.class).putExtra("PPTFILENAME", file.getAbsolutePath());
					startActivity(intent);
				}
				finish();
			}
		}
	}
	
	private class PdfFileFilter implements FileFilter {

		@Override
		public boolean accept(File pathname) {
			if (pathname.isDirectory()) {
				return true;
			} else {
				String name = pathname.getName();
				Log.i("name", name);
				if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
					return true;
				} else {
					return false;
				}
			}
		}
	}
	private void convert(File[] file,ArrayList<File> f_files) {
		f_files.clear();
		for (int i = 0; i < file.length; i++) {
			f_files.add(file[i]);
		}
	}
	private boolean isRoot() {
		return file.getAbsolutePath().equals(root);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(PptFileChooser.this,OfficePanelActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
