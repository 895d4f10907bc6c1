/*
 * Binds the chooser's File list to rows that show a name, a path or date line, and an icon, with
 * an up-level row first when the directory is not the root.
 */
package com.lanrobex.edit.chm;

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

public class ChmFileChooserAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<File> files;
	private LayoutInflater mInflater;
	private boolean isRoot;
	private Bitmap chm_icon;

	/**
	 * The placeholder is inserted into the caller's own list rather than a copy, so the caller's
	 * indices shift by one and match the adapter's positions.
	 */
	public ChmFileChooserAdapter(Context ctx, ArrayList<File> files,boolean isRoot) {
		mInflater = LayoutInflater.from(ctx);
		context = ctx;
		this.files = files;
		this.isRoot = isRoot;
		chm_icon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icon);
		if (!isRoot) {
			File file = new File("");
			this.files.add(0,file);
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
		// Views are recycled, so each row's ViewHolder is stored as the view's tag, and every
		// field below is set again on each bind.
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
		} 
		if(position == 0&&!isRoot) {
			vHolder.filename.setText(R.string.up_level);
			vHolder.filepath.setText("");
			vHolder.fileicon.setImageDrawable(context.getResources().getDrawable(R.drawable.up));
		}else {
			vHolder.filename.setText(files.get(position).getName());
			if(files.get(position).isDirectory()) {
				// Folders show their absolute path with a trailing slash; files show their
				// last-modified time as a locale-formatted date instead.
				vHolder.filepath.setText(files.get(position).getAbsolutePath()+"/");
				vHolder.fileicon.setImageDrawable(context.getResources().getDrawable(R.drawable.folder));
			} else {
				Long last = files.get(position).lastModified();
				Date date = new Date(last);
				vHolder.filepath.setText(date.toLocaleString());
				vHolder.fileicon.setImageBitmap(chm_icon);
			}
		}
		// The color is set on both branches because a recycled view keeps the color from its
		// previous position; for example, row 3 is gray and row 4 is white.
		if (position%2==1)
			vHolder.layout.setBackgroundColor(Color.GRAY);
		else
			vHolder.layout.setBackgroundColor(Color.WHITE);
		
		return convertView;
	}

	private class ViewHolder {
		TextView filename;
		TextView filepath;
		ImageView fileicon;
		LinearLayout layout;
	}
}
