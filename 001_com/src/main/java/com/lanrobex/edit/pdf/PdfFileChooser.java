/*
 * A full-screen list activity that browses storage from a fixed root, showing folders and files
 * whose names end in .pdf. The current folder and its listing live in two fields that every tap
 * replaces, after which a new adapter is built. Outside the root, row 0 moves to the parent
 * folder, a folder row lists that folder, and a file row opens PdfView with the file's path and
 * closes this screen. Back always returns to OfficePanelActivity.
 */
package com.lanrobex.edit.pdf;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.lanrobex.office.explorer.OfficePanelActivity;
import com.lanrobex.edit.R;
import com.lanrobex.edit.pdf.util.FileChooserItemAdapter;
import com.lanrobex.edit.util.GlobalParameters;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class PdfFileChooser extends ListActivity{
	

	private File file;
	private ArrayList<File> f_files;
	
	private final String root = "/sdcard";
	
	
	@Override

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setRequestedOrientation(GlobalParameters.screenOrientation);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		try{
		file = new File(root);
		// listFiles returns null when the root cannot be read, so convert then throws, and the
		// catch below shows the insert-SD message instead.
		File f[] = file.listFiles(new PdfFileFilter());
		f_files=new ArrayList<File>();

		convert(f,f_files);
		setListAdapter(new FileChooserItemAdapter(this,f_files,isRoot()));
		}
		catch(Exception e){
			Toast.makeText(this, R.string.insert_sd, Toast.LENGTH_SHORT).show();
		}
		
		getListView().setBackgroundColor(Color.WHITE);

	}

	@Override

	protected void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);

		Log.i("f_files.size()", f_files.size()+"");
		// Row 0 counts as the step up only when the current folder is not the root.
		if(position == 0 && !isRoot()) {
			file = file.getParentFile();
			File f[] = file.listFiles(new PdfFileFilter());
			f_files=new ArrayList<File>();
			convert(f, f_files);
			l.setAdapter(new FileChooserItemAdapter(this,f_files,isRoot()));
			l.invalidate();			
		}else {
			file = f_files.get(position);
			if(file.isDirectory()) {
			File f[] = file.listFiles(new PdfFileFilter());
			// An unreadable folder gives null here; an empty array makes convert show an empty
			// list instead of throwing.
			if (f == null) {
				f = new File[0];
			}
			for(int i=0; i<f.length; i++){
				Log.i("nextFiles.get(i)", f[i].getAbsolutePath());
			}
			convert(f, f_files);
			l.setAdapter(new FileChooserItemAdapter(this,f_files,isRoot()));
			l.invalidate();
	
			}else {
			String n = file.getAbsolutePath();//n is the file locaton
			Log.i("", n);

			// The absolute path travels to PdfView under this extra key.
			Intent i= new Intent(this,PdfView.class).putExtra("olivepdf.properties", n);
			startActivity(i);
			finish();
			}
		}

	}
	
	/**
	 * Clears the list first, so it always mirrors the given array; a null array throws.
	 */
	private void convert(File[] file ,ArrayList<File> f_files) {
		f_files.clear();
		for(int i=0; i<file.length;i++){
			f_files.add(file[i]);
		}
		
	}

	/**
	 * Compares path text only, so another spelling of the same folder is not seen as the root.
	 */
	private boolean isRoot() {
		return file.getAbsolutePath().equals(root);

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent(this, OfficePanelActivity.class);
			startActivity(intent);
			finish();
			result = true;
		}
		else result = super.onKeyDown(keyCode, event);
		return result;
	}
	
	private class PdfFileFilter implements FileFilter { 
	    public boolean accept(File pathname) { 
	    	boolean result;
	    	// Directories always pass so they can be browsed; the suffix test is case-sensitive,
	    	// so "A.PDF" is hidden.
	    	if (pathname.isDirectory()) result = true;
	    	else {
	    		String name = pathname.getName();
	    		Log.i("name", name);
	    		result = name.endsWith(".pdf");
	    	}
	    	return result;
	    } 
	}

}
