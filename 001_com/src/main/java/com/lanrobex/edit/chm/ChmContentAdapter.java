/*
 * Lists CHM table-of-contents entries given as strings, picking an icon from each string's
 * trailing slash pattern and showing the string with that last slash removed.
 */
package com.lanrobex.edit.chm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.edit.R;

import java.util.Vector;

public class ChmContentAdapter extends BaseAdapter {
	Vector<String> strs;
	int layout;
	Context context;
	LayoutInflater mInflater;
	private Bitmap fileIcon;
	private Bitmap dirIcon;
	private Bitmap openDirIcon;
	
	/**
	 * The layout passed in must contain views with ids iv and tv; the three icons are decoded once
	 * here and shared by every row.
	 */
	public ChmContentAdapter(Context c, int layout, Vector<String> strs) {
		this.context = c;
		this.layout = layout;
		this.strs = strs;
		mInflater = LayoutInflater.from(c);
		fileIcon = BitmapFactory.decodeResource(c.getResources(), R.drawable.chm_chapter);
		dirIcon = BitmapFactory.decodeResource(c.getResources(), R.drawable.chm_dir);
		openDirIcon = BitmapFactory.decodeResource(c.getResources(), R.drawable.chm_open_dir);
	}

	@Override
	public int getCount() {
		return strs.size();
	}

	@Override
	public Object getItem(int position) {
		return strs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(layout, null);
		}
		String title = strs.get(position);
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
		// Checked before the plain slash case because "/../" also ends in "/": "a/../" gets the
		// open-folder icon and shows as "a/..", "b/" gets the folder icon and shows as "b", and
		// "c.htm" keeps its text and gets the file icon.
		if (title.endsWith("/../")) {
			iv.setImageBitmap(openDirIcon);
			title = title.substring(0, title.length()-1);
		} else if (title.endsWith("/")) {
			iv.setImageBitmap(dirIcon);
			title = title.substring(0, title.length()-1);
		} else {
			iv.setImageBitmap(fileIcon);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		tv.setText(title);
		return convertView;
	}

}
