/*
 * Lists files for a chooser. When the list is not the root, a placeholder entry is added at index
 * 0 and shown as the up-level row. Directories show their path with a trailing slash and a folder
 * icon. Other files show their last-modified time and a PDF icon. Row backgrounds alternate
 * between gray and white.
 */
package com.lanrobex.edit.pdf.util;

import android.content.Context;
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

public class FileChooserItemAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private ArrayList<File> files;

	private boolean isRoot;

	public FileChooserItemAdapter(Context context, ArrayList<File> files,
			boolean isRoot) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.files = files;
		this.isRoot = isRoot;
		// This inserts into the caller's own list, so it grows by one and every file's index
		// shifts up by one.
		if (!this.isRoot) {
			File file = new File("");
			this.files.add(0, file);
		}
	}

	@Override
	public int getCount() {
		return this.files.size();
	}

	@Override
	public Object getItem(int index) {
		return this.files.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vHolder;
		// Inflates only when no recycled row exists; the child lookups are cached in the tag for
		// reuse.
		if (convertView == null) {
			vHolder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.public_filechooser_row, null);
			vHolder.filename = ((TextView) convertView
					.findViewById(R.id.filename));
			vHolder.filepath = ((TextView) convertView
					.findViewById(R.id.filepath));
			vHolder.fileicon = ((ImageView) convertView
					.findViewById(R.id.fileicon));
			vHolder.layout = ((LinearLayout) convertView
					.findViewById(R.id.Layout));
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		{
			// Row 0 here is the placeholder, so its File is never read.
			if (position == 0 && !this.isRoot) {
				vHolder.filename.setText(R.string.up_level);
				vHolder.filepath.setText("");
				vHolder.fileicon
						.setImageDrawable(context.getResources().getDrawable(
								R.drawable.up));
			} else {
				vHolder.filename.setText(this.files.get(position).getName());
				if (this.files.get(position).isDirectory()) {
					vHolder.filepath.setText(this.files.get(position)
							.getAbsolutePath()
							+ "/");
					vHolder.fileicon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.folder));
				} else {
					// lastModified is in milliseconds since the epoch and is 0 if the file cannot
					// be read.
					Long tempdata = this.files.get(position).lastModified();
					Date mydata = new Date(tempdata.longValue());
					vHolder.filepath.setText(mydata.toLocaleString());
					vHolder.fileicon.setImageDrawable(context.getResources()
							.getDrawable(R.drawable.pdf_file));
				}
			}
			// The count includes the up-level row, so row 1 is always gray.
			if (position % 2 == 1)
				vHolder.layout.setBackgroundColor(Color.GRAY);
			else
				vHolder.layout.setBackgroundColor(Color.WHITE);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView filename;
		TextView filepath;
		ImageView fileicon;
		LinearLayout layout;
	}
}
