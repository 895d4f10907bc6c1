/*
 * Lists directories and .xls/.xlsx files starting at /sdcard, lets the user walk the tree, and
 * opens a chosen file in ExcelView03 or ExcelView07 through the EXCELFILENAME extra. The current
 * directory is kept in file and its entries in f_files. ExcelFileChooserAdapter also inserts an
 * up-level entry at index 0 of f_files outside the root, so list positions and f_files indices
 * match. Failing to list the root, and the back key, both return to OfficePanelActivity.
 */
package com.lanrobex.edit.excel;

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

public class ExcelFileChooser  extends ListActivity{

	private ArrayList<File> f_files;
	
	private final String  root  = "/sdcard";
	private File file;
	
	// Accepts directories and Excel files
	private class PdfFileFilter  implements FileFilter	
	{
		@Override
		public boolean accept(File pathname) {
			if(pathname.isDirectory())
			{
				return true;
			}
			else
			{
				File f = pathname;
				String name = f.getName();
				// Matching is case-sensitive, so a name ending in ".XLS" is left out.
				if(name.endsWith(".xls") || name.endsWith(".xlsx"))
           	        return true;
				else
					return false;
			}		
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(GlobalParameters.screenOrientation);
		requestWindowFeature(Window.FEATURE_NO_TITLE);;
		this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		try
		{
			file = new File(root);
			File[] files = file.listFiles(new PdfFileFilter());
			// listFiles gives null when the folder cannot be read, which makes this check throw;
			// an empty root throws as well, so both cases end in the catch block.
			if(files.length == 0)
				throw new Exception();
		    f_files = new ArrayList<File>();
		    convert(files, f_files);
	    	setListAdapter(new ExcelFileChooserAdapter(this, f_files, isRoot()));
		}
		catch(Exception e)
		{
		    Toast toast = Toast.makeText(this, R.string.insert_sd, Toast.LENGTH_SHORT);
		    toast.show();
		    
		    Intent intent = new Intent(this, OfficePanelActivity.class);
		    startActivity(intent);
		    this.finish();
		}
       this.getListView().setBackgroundColor(Color.WHITE);
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Log.i("f_files.size()", f_files.size()+""); 
		// Row 0 is the up-level entry only below the root; at the root it is a real file.
		if(position == 0 && !isRoot())
        {
	    		file = file.getParentFile();
	    		File[] parent = file.listFiles(new PdfFileFilter());
	    		f_files = new ArrayList<File>();
	    		convert(parent, f_files);
	    		l.setAdapter(new ExcelFileChooserAdapter(this, f_files, isRoot()));
	    		l.invalidate();
		}
        else
        {
        	// Indexing f_files by position works because the adapter put its up-level entry into
        	// this same list.
        	file = f_files.get(position);
            if (file.isDirectory()) 
            {
	            File[] nextFiles = file.listFiles(new PdfFileFilter());
	            // An unreadable folder is shown as empty instead of failing.
	            if (nextFiles == null) nextFiles = new File[0];
	            for(int i=0;i<nextFiles.length;i++){
	            	Log.i("nextFiles.get(i)", nextFiles[i].getAbsolutePath());
	            }
	            // f_files is cleared and refilled in place, then the new adapter adds its own
	            // up-level entry.
	            convert(nextFiles, f_files);
    			l.setAdapter(new ExcelFileChooserAdapter(this, f_files, isRoot()));
    			l.invalidate();     	        		
            }
            else 
            {
            	Log.i("", file.getAbsolutePath());
            	// Anything the filter accepts that does not end in .xls ends in .xlsx, so it goes
            	// to the 2007 viewer.
            	if(file.getAbsolutePath().endsWith(".xls"))
            	{
	                Intent intent = new Intent(this, ExcelView03.class);
	                intent.putExtra("EXCELFILENAME", file.getAbsolutePath());
		            startActivity(intent);
		            finish();
            	}
            	else
            	{
            		Intent intent = new Intent(this, ExcelView07.class);
	                intent.putExtra("EXCELFILENAME", file.getAbsolutePath());
		            startActivity(intent);
		            finish();
            	}
            }
        }
	}
	
	
	private void convert(File file[], ArrayList<File> f_files)
	{
		f_files.clear();
		int i = 0;
		for(i = 0;i < file.length;i++)
		{
			f_files.add(file[i]);
		}
	}
	
	private boolean isRoot()
	{
		// Plain string comparison, so the root is recognised only by that exact absolute path.
		return file.getAbsolutePath().equals(root);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the chooser entirely instead of moving up a directory.
		if(keyCode == KeyEvent.KEYCODE_BACK){
		    Intent intent = new Intent(this, OfficePanelActivity.class);
		    startActivity(intent);
		    this.finish();
		    return true;
		}
		else 
			return super.onKeyDown(keyCode, event);
	}
}
