/*
 * Renders the chooser's file list, one row per File, reusing inflated rows through a ViewHolder
 * stored in the view's tag. When built for a non-root directory, it inserts an empty File at index
 * 0 of the caller's own list, and getView draws that entry as the up-level row. The caller relies
 * on this shared shift when mapping click positions. Both file icons are decoded once, in the
 * constructor.
 */
package com.lanrobex.edit.ppt;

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

public class PptFileChooserAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<File> files;
	private Context context;
	private boolean isRoot;
	private Bitmap ppt03_icon, ppt07_icon;
	private class ViewHolder {
		TextView filename;
		TextView filepath;
		ImageView fileicon;
		LinearLayout layout;
	}

	public PptFileChooserAdapter(Context context, ArrayList<File> files, boolean isRoot) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.files = files;
		this.isRoot = isRoot;
		ppt07_icon = BitmapFactory.decodeResource(context.getResources(),R.drawable.ppt07_file);
		ppt03_icon = BitmapFactory.decodeResource(context.getResources(),R.drawable.ppt03_file);
		// This changes the passed list itself, so getCount and every position include the extra
		// row, and the activity's list sees it too.
		if (isRoot == false) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		// A recycled row already holds its views in the tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null) {
			vHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.public_filechooser_row, null);
			vHolder.filename = (TextView) convertView.findViewById(R.id.filename);
			vHolder.filepath = (TextView) convertView.findViewById(R.id.filepath);
			vHolder.fileicon = (ImageView) convertView.findViewById(R.id.fileicon);
			vHolder.layout = (LinearLayout) convertView.findViewById(R.id.Layout);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		} // end if : inflate & hold components

		// The empty placeholder File has no name, so row 0 is drawn from fixed resources instead.
		if (position == 0 && !isRoot) { // 上级
			vHolder.filename.setText(R.string.up_level);
			vHolder.filepath.setText("");
			vHolder.fileicon.setImageDrawable(context.getResources().getDrawable(R.drawable.up));
		} else {
			vHolder.filename.setText(files.get(position).getName());
			if (files.get(position).isDirectory()) {
				vHolder.filepath.setText(files.get(position).getAbsolutePath()+"/");
				vHolder.fileicon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder));
			} else {
				// Files show their last-modified time, whereas folders show their path with a
				// trailing slash.
				Long time = files.get(position).lastModified();
				
				Date date =  new Date(time);
				vHolder.filepath.setText(date.toLocaleString());
				// The suffix check has no dot: report.ppt gets ppt03_icon, while deck.pptx ends in
				// pptx and gets ppt07_icon.
				if(files.get(position).getName().endsWith("ppt")){
					vHolder.fileicon.setImageBitmap(ppt03_icon);
				}else{
					vHolder.fileicon.setImageBitmap(ppt07_icon);
				}
			}
		} // end if : setting icon and the label

		// begin if : different lines different background
		// gray
		if (position % 2 == 1) {
			// Odd positions such as 1 and 3 are gray. The else still sets white explicitly because
			// a recycled row may carry gray from its earlier position.
			vHolder.layout.setBackgroundColor(Color.GRAY);
		}
		// white
		else {
			vHolder.layout.setBackgroundColor(Color.WHITE);
		}
		// end if : different lines different background

		return convertView;
	}

}
