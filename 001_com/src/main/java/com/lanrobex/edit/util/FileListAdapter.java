/*
 * Feeds a list view of folders, one row per File, with an optional leading "up one level" row. The
 * constructor inserts a placeholder entry at index 0 of the caller's list when the folder is not
 * the root. That keeps list positions and list indexes equal, and getView draws that row from the
 * current folder's parent path. Rows are recycled through a tag-held holder and shaded in
 * alternating colors.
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

import com.lanrobex.office.resources.ResourceIds;
import com.lanrobex.office.resources.ResourceIds.DrawableIds;
import com.lanrobex.office.resources.ResourceIds.LayoutIds;
import com.lanrobex.office.resources.ResourceIds.ViewIds;

import java.io.File;
import java.util.ArrayList;

public class FileListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private boolean isRoot;

	private ArrayList<File> files;

	private File currentFolder;

	public FileListAdapter(Context ctx, ArrayList<File> files, File currentFolder,
			boolean isRoot) {
		this.inflater = LayoutInflater.from(ctx);
		this.context = ctx;
		this.files = files;
		this.isRoot = isRoot;
		this.currentFolder = currentFolder;
		// This changes the caller's own list, so the caller sees the extra entry at index 0 and
		// must index clicks against that list.
		if (!isRoot) {
			this.files.add(0, new File(""));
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
		// A recycled row already carries its holder as a tag, which avoids repeated view lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(LayoutIds.public_filechooser_row, null);
			holder.nameView = (TextView) convertView.findViewById(ViewIds.filename);
			holder.pathView = (TextView) convertView.findViewById(ViewIds.filepath);
			holder.iconView = (ImageView) convertView.findViewById(ViewIds.fileicon);
			holder.rowLayout = (LinearLayout) convertView.findViewById(ViewIds.Layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Row 0 is only the placeholder when not at root; at root it is a real folder and takes
		// the else branch.
		if (position == 0 && !isRoot) {
			holder.nameView.setText(ResourceIds.StringIds.up_level);
			holder.pathView.setText(parentPath(currentFolder.getAbsolutePath()));
			holder.iconView.setImageDrawable(context.getResources().getDrawable(
					DrawableIds.up));
		} else {
			holder.nameView.setText(files.get(position).getName());
			holder.pathView.setText(files.get(position).getAbsolutePath() + "/");
			holder.iconView.setImageDrawable(context.getResources().getDrawable(
					DrawableIds.folder));
		}

		// Odd positions are gray and even ones white, e.g. position 3 gets gray.
		if (position % 2 == 1) {
			holder.rowLayout.setBackgroundColor(Color.GRAY);
		} else {
			holder.rowLayout.setBackgroundColor(Color.WHITE);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView nameView;
		TextView pathView;
		ImageView iconView;
		LinearLayout rowLayout;
	}

	/**
	 * Drops the last path segment and keeps a trailing slash, e.g. "/sdcard/docs" splits into "",
	 * "sdcard", "docs" and gives "/sdcard/".
	 */
	private String parentPath(String path) {
		String result = "";
		String[] sliceFromName = path.split("/");
		for (int i = 0; i < sliceFromName.length - 1; i++) {
			result += sliceFromName[i] + "/";
		}

		return result;
	}

}
