/*
 * Supplies the rows for ExcelFileChooser: a name, then either a folder path or the last-modified
 * date, and an icon for a folder or a 2003 or 2007 workbook. Outside the root the constructor
 * inserts an empty File at index 0 of the caller's list, and getView draws that position as the
 * up-level row. Rows reuse their views through a ViewHolder kept as the view tag.
 */
package com.lanrobex.edit.excel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.edit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class ExcelFileChooserAdapter extends BaseAdapter {
    private ArrayList<File> files;
    private LayoutInflater mInflater;
    private Context context;
    private Bitmap excel07_icon;
    private Bitmap excel03_icon;
    private boolean isRoot;
    private class ViewHolder {
        TextView filename;
        TextView filepath;
        ImageView fileicon;
        LinearLayout layout;
    }

    public ExcelFileChooserAdapter(Context context, ArrayList<File> files, boolean isroot) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.files = files;
        isRoot = isroot;
        // Both icons are decoded once here and shared by every row.
        excel07_icon = BitmapFactory.decodeResource(context.getResources(),R.drawable.excel07_file);
        excel03_icon = BitmapFactory.decodeResource(context.getResources(),R.drawable.excel03_file);
        if(!isroot)
        {
        	// Placeholder entry for the "up one level" row
        	File file = new File("");
        	// This changes the caller's own list, so its indices stay aligned with row positions.
        	files.add(0, file);
        }
    }


	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder, so only new rows are inflated and searched
        // for their child views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.public_filechooser_row, null);
            holder.filename = (TextView) convertView.findViewById(R.id.filename);
            holder.filepath = (TextView) convertView.findViewById(R.id.filepath);
            holder.fileicon = (ImageView) convertView.findViewById(R.id.fileicon);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.Layout);
            convertView.setTag(holder);
        } else 
            holder = (ViewHolder) convertView.getTag();
        	// Runs for new and recycled views alike, so every field is rewritten and nothing from
        	// the row's earlier use remains.
        	if(position==0&&!isRoot)
        	{
        		holder.filename.setText(R.string.up_level);
                holder.filepath.setText("");
                holder.fileicon.setImageDrawable(context.getResources().getDrawable(R.drawable.up));
        	}
        	else
        	{
        		holder.filename.setText(files.get(position).getName());
	        	if(files.get(position).isDirectory())
	        	{
	        		// A trailing '/' marks directories in the second line.
	        		holder.filepath.setText(files.get(position).getAbsolutePath()+'/');
	        		holder.fileicon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder));
	        	}
	        	else
	        	{
	        		Long time = files.get(position).lastModified();
	        	    Date date=new Date(time);
	        	    holder.filepath.setText(date.toLocaleString());
	        	    // The suffix check has no dot, so any name ending in "xls" gets the 2003 icon
	        	    // and everything else, such as .xlsx, gets the 2007 icon.
	        	    if(files.get(position).getName().endsWith("xls"))
	        	    {
	        	    	holder.fileicon.setImageBitmap(excel03_icon);  
	        	    }
	        	    else
	        	    {
	            		holder.fileicon.setImageBitmap(excel07_icon);  	   
	        	   }
	        	}
        	}  
        	// Set on every call because recycled views keep their old colour: odd rows gray, even
        	// rows white, counting the up-level row.
        	if (position % 2 == 1) 
        		holder.layout.setBackgroundColor(Color.GRAY);
        	
        	else 
        		holder.layout.setBackgroundColor(Color.WHITE);

        return convertView;
    }
}
