/*
 * Backs a folder chooser list in which every row is a folder, drawn with its name, its path plus a
 * trailing slash and a folder icon. When the folder shown is not the root, the constructor inserts
 * a blank File at the head of the caller's list. That row is drawn as an "up level" entry showing
 * the parent of the current folder. Rows alternate gray and white backgrounds by position.
 */
package com.lanrobex.edit.util;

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

public class SaveFolderChooserAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<File> files;
	private boolean isRoot;
	/**
	 * The folder currently listed; only its parent path is shown, on the up-level row.
	 */
	private File fileParent;
	private Context context;

	public SaveFolderChooserAdapter(Context filechooser,
			ArrayList<File> filePaths, File fileP, boolean isRootPath) {
		// Cache the LayoutInflate to avoid asking for a new one each time.
		mInflater = LayoutInflater.from(filechooser);
		context = filechooser;
		files = filePaths;
		isRoot = isRootPath;
		fileParent = fileP;
		// Placeholder entry for the "up one level" row
		if (!isRoot) {
			// The placeholder is added to the list passed in, so building two non-root adapters
			// over the same list inserts two placeholders.
			File file = new File("");
			files.add(0, file);
		}
	}

	public int getCount() {
		return files.size();
	}

	public Object getItem(int index) {
		return files.get(index);
	}

	public long getItemId(int index) {
		return index;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vHolder;
		// Check to see if the view is null. If so, generate a view.
		if (convertView == null) {
			vHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.public_filechooser_row,
					null);
			vHolder.filename = (TextView) convertView
					.findViewById(R.id.filename);
			vHolder.filepath = (TextView) convertView
					.findViewById(R.id.filepath);
			vHolder.fileicon = (ImageView) convertView
					.findViewById(R.id.fileicon);
			vHolder.layout = (LinearLayout) convertView
					.findViewById(R.id.Layout);
			convertView.setTag(vHolder);
		} else {
			vHolder = (ViewHolder) convertView.getTag();
		}
		// Position 0 is the up-level row only when not at the root; at the root it is a normal
		// folder row.
		if (position == 0 && !isRoot) {
			vHolder.filename.setText(R.string.up_level);
			vHolder.filepath.setText(getParentPath(fileParent.getAbsolutePath()));
			vHolder.fileicon.setImageDrawable(context.getResources().getDrawable(
					R.drawable.up));
		} else {
			vHolder.filename.setText(files.get(position).getName());
			vHolder.filepath.setText(files.get(position).getAbsolutePath() + "/");
			vHolder.fileicon.setImageDrawable(context.getResources().getDrawable(
					R.drawable.folder));
		}

		// set the different background about the listview
		if (position % 2 == 1)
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

	/**
	 * Drops the last path segment and keeps a trailing slash: "/sdcard/docs" splits to ["",
	 * "sdcard", "docs"], and the loop joins the first two into "/sdcard/". For "/" the split array
	 * is empty, so the result is "".
	 */
	private String getParentPath(String path) {
		String result = "";
		String supath[] = path.split("/");
		for (int i = 0; i < supath.length - 1; i++) {
			result += supath[i] + "/";
		}
		return result;
	}
}
