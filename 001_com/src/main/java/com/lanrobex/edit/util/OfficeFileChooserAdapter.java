/*
 * An adapter that shows the chooser's File list as rows, each with an icon, a name, and either the
 * directory path or the file's modification time. It stores the caller's list itself. When not at
 * the root, it inserts an empty File at index 0 of that list, so row 0 becomes the up-level row
 * and every later row index matches the index the activity reads on a click. Rows are recycled
 * through a ViewHolder kept in each row view's tag, and their backgrounds alternate between white
 * and gray.
 */
package com.lanrobex.edit.util;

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

public class OfficeFileChooserAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<File> files;
	private boolean isRoot;
	private Context context;
	/**
	 * These six bitmaps are decoded once per adapter and reused for every row; the pdf, chm, mht,
	 * folder and up icons are fetched as drawables on each getView call.
	 */
	private Bitmap word07_icon;
	private Bitmap word03_icon;
	private Bitmap excel07_icon;
	private Bitmap excel03_icon;
	private Bitmap ppt07_icon;
	private Bitmap ppt03_icon;

	public OfficeFileChooserAdapter(Context context, ArrayList<File> files,
			boolean isRoot) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.files = files;
		this.isRoot = isRoot;

		word07_icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.word07_file);
		word03_icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.word03_file);
		excel07_icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.excel07_file);
		excel03_icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.excel03_file);
		ppt07_icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ppt07_file);
		ppt03_icon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.ppt03_file);
		// Placeholder entry for the "up one level" row
		if (!isRoot) {
			// This changes the caller's list, so it must be refilled before another adapter is
			// built on it, or a second placeholder would be prepended.
			File file = new File("");
			this.files.add(0, file);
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
		// The row position doubles as the id, since the list has no stable keys.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vHolder;
        if(convertView == null){
        	vHolder = new ViewHolder();
        	// A null parent inflates the row layout with no parent attached.
        	convertView = mInflater.inflate( R.layout.public_filechooser_row, null);
        	vHolder.filename = (TextView)convertView.findViewById(R.id.filename);
        	vHolder.filepath = (TextView)convertView.findViewById(R.id.filepath);
        	vHolder.fileicon = (ImageView) convertView.findViewById(R.id.fileicon);
        	vHolder.layout = (LinearLayout) convertView.findViewById(R.id.Layout);
        	// The holder is stored on the view, so recycled rows skip the findViewById lookups.
        	convertView.setTag(vHolder);
        	
        } 
        else{
        	vHolder = (ViewHolder) convertView.getTag();
        }
        
		
		if (position == 0 && !isRoot) {
			vHolder.filename.setText(R.string.up_level);
			// The path text is cleared because a recycled row may still show an earlier path.
			vHolder.filepath.setText("");
			vHolder.fileicon.setImageDrawable(context.getResources().getDrawable(R.drawable.up));

		} else {
			vHolder.filename.setText(files.get(position).getName());
			if (files.get(position).isDirectory()) {
				vHolder.filepath.setText(files.get(position)
						.getAbsolutePath() + "/");
				vHolder.fileicon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder));
				
			} else {
				
				// lastModified gives milliseconds since the epoch, shown in the device's locale
				// format.
				Long last  = files.get(position).lastModified();
			    Date date = new Date(last);
			    vHolder.filepath.setText(date.toLocaleString());
			    
				String fullPathName = files.get(position).getName();
				// These suffixes have no dot, but the chooser's filter already limits names to
				// dotted extensions; "docx" ends in "x", so it never matches "doc" first.
				if (fullPathName.endsWith("doc")) {
					vHolder.fileicon.setImageBitmap(word03_icon);
				} else if (fullPathName.endsWith("docx")) {
					vHolder.fileicon.setImageBitmap(word07_icon);
				} else if (fullPathName.endsWith("xls")) {
					vHolder.fileicon.setImageBitmap(excel03_icon);
				} else if (fullPathName.endsWith("xlsx")) {
					vHolder.fileicon.setImageBitmap(excel07_icon);
				} else if (fullPathName.endsWith("pdf")) {
					vHolder.fileicon.setImageDrawable(context.getResources().getDrawable(R.drawable.pdf_file));
				} else if (fullPathName.endsWith("ppt")) {
					vHolder.fileicon.setImageBitmap(ppt03_icon);
				} else if (fullPathName.endsWith("pptx")) {
					vHolder.fileicon.setImageBitmap(ppt07_icon);
				} else if (fullPathName.endsWith("chm")) {
					vHolder.fileicon.setImageDrawable(context.getResources().getDrawable(R.drawable.chm_file));
				} else if (fullPathName.endsWith("mht")) {
					vHolder.fileicon.setImageDrawable(context.getResources().getDrawable(R.drawable.mht_file));
				}
			}

		}
		// Odd rows are gray and even rows white: row 0, including the up row, is white, and row 1
		// is gray.
		if (position % 2 == 1)
			vHolder.layout.setBackgroundColor(Color.GRAY);
		else
			vHolder.layout.setBackgroundColor(Color.WHITE);

		return convertView;

	}

	/**
	 * The holder caches one row's child views so they are looked up only once per inflated row.
	 */
	private class ViewHolder{
		ImageView fileicon;
		TextView filename;
		TextView filepath;
		LinearLayout layout;
	}
	
}
