/*
 * Backs a ListView of files and folders, building either a folder row or a file row for each
 * position. It keeps a parallel boolean array recording which rows are ticked in check mode.
 * getView picks the layout from isDirectory, and the compose methods fill the row and attach
 * checkbox listeners that write into that array by position. getCheckedFiles reads the array back
 * into File objects, and subclasses decide what tapping a file row's star does.
 */
package com.lanrobex.edit.mainui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.FileHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseFileListAdapter extends BaseAdapter {

	protected List<File> files;// the list of files or folders
	private boolean check_mode_is_on = false;
	/**
	 * One flag per entry of files, indexed by list position; it is sized to the list at
	 * construction and in resetCheckedFiles, and left null when no list is given.
	 */
	private boolean[] checked_files;
	protected final Context context;

	public BaseFileListAdapter(Context context, List<File> objects) {
		this.context = context;
		this.files = objects;
		if (objects != null)
			checked_files = new boolean[objects.size()];
		inflater = LayoutInflater.from(context);
	}

	public void setCheckMode(boolean isON) {
		check_mode_is_on = isON;
	}

	LayoutInflater inflater;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// get current file or folder by position
		File file = files.get(position);

		// A fresh row is inflated every time instead of reusing convertView, so no listener or
		// check state from another row carries over. A path that is not a directory, even one that
		// no longer exists, gets a file row.
		if (file.isDirectory()) { // folder
			convertView = inflater.inflate(R.layout.public_office_folder_item,
					null); // inflate folder view
			composeFolderView(convertView, file, position);// compose folder view
		} else {// file
			convertView = inflater.inflate(R.layout.public_office_file_item,
					null);// inflate file view
			try {
				// If composing throws IOException, the error is logged and the partly filled file
				// row is still returned.
				composeFileView(convertView, file, position); // compose file view
			} catch (IOException e) {
				Log.e("", "", e);
			}
		}
		if (parent != null) {
			parent.setFocusable(true);
			parent.setClickable(true);
			parent.setLongClickable(true);
		}
		// Visibility is set again after composing, so it follows check_mode_is_on as of this call
		// for both row kinds.
		CheckBox checkBox = null;
		if (file.isDirectory()) {
			checkBox = (CheckBox) convertView.findViewById(R.id.folder_checkbox);
		} else {
			checkBox = (CheckBox) convertView.findViewById(R.id.file_checkbox);
		}
		if (check_mode_is_on) {
			checkBox.setVisibility(View.VISIBLE);
		} else {
			checkBox.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * get the checked files or folders in the current path
	 * 
	 * @return the array of files or folders checked
	 */
	public Object[] getCheckedFiles() {
		// Walks the flags in position order, so checked files come back in list order; with no
		// list it returns null rather than an empty array.
		if (files != null) {
			ArrayList<File> checked = new ArrayList<File>();
			for (int i = 0; i < checked_files.length; i++) {
				if (checked_files[i])
					checked.add(files.get(i));
			}
			return checked.toArray();
		} else
			return null;
	}

	/**
	 * reset the state of checkbox
	 */
	public void resetCheckedFiles() {
		// Replaces the flags with a fresh all-false array sized to the current list, clearing
		// every tick.
		if (files != null)
			checked_files = new boolean[files.size()];
		else
			checked_files = null;
	}

	@Override
	public int getCount() {
		return files.size();
	}

	/**
	 * Removes each given file from the same List object the adapter was built with, matching by
	 * File.equals; entries not present are skipped by List.remove, and the flag array is left
	 * unchanged.
	 */
	public void removeItems(Object[] files) {
		for (Object f : files)
			this.files.remove((File) f);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	/**
	 * compose folder view
	 * 
	 * @param convertView
	 * @param file
	 * @param position
	 */
	private void composeFolderView(View convertView, File file,
			final int position) {
		CheckBox checkBox = (CheckBox) convertView
				.findViewById(R.id.folder_checkbox);
		// The stored flag is applied before any listener is attached to this freshly inflated
		// view, so restoring it does not write back into checked_files.
		if (check_mode_is_on) {
			checkBox.setVisibility(View.VISIBLE);
			if (checked_files != null)
				checkBox.setChecked(checked_files[position]);
		} else {
			checkBox.setVisibility(View.GONE);
		}

		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// position is captured when the row is built, so the flag updated is the one for
				// the entry shown in this row.
				checked_files[position] = isChecked;
			}
		});

		ImageView folderImageView = (ImageView) convertView
				.findViewById(R.id.folder_img);
		folderImageView.setImageResource(R.drawable.file_item_folder);

		TextView folderTextView = (TextView) convertView
				.findViewById(R.id.folder_name);
		TextView absPathTextView = (TextView) convertView
				.findViewById(R.id.folder_absolute_path);
		String folderName = file.getName();
		String absolutePath = file.getAbsolutePath();
		folderTextView.setText(folderName);
		absPathTextView.setText(absolutePath);
	}

	/**
	 * compose file view
	 * 
	 * @param convertView
	 * @param file
	 * @param position
	 * @throws IOException
	 */
	private void composeFileView(View convertView, File file,
			final int position) throws IOException {
		CheckBox checkBox = (CheckBox) convertView
				.findViewById(R.id.file_checkbox);
		// Same check handling as for folders: restore the stored flag, then record later changes
		// by position.
		if (check_mode_is_on) {
			checkBox.setVisibility(View.VISIBLE);
			if (checked_files != null)
				checkBox.setChecked(checked_files[position]);
		} else {
			checkBox.setVisibility(View.GONE);
		}

		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@SuppressWarnings("synthetic-access")
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				checked_files[position] = isChecked;
			}
		});

		// get TextViews
		TextView textViewFileName = (TextView) convertView
				.findViewById(R.id.file_item_file_name);
		TextView textViewFileSize = (TextView) convertView
				.findViewById(R.id.file_item_file_name_file_size);
		TextView textViewFileLastModified = (TextView) convertView
				.findViewById(R.id.file_item_file_last_modified);
		CheckBox checkBoxFileStar = (CheckBox) convertView
				.findViewById(R.id.file_item_file_name_star);

		// The star state is read and set before setStarOnTouchListner attaches the subclass
		// listener, so showing the current state does not fire that listener.
		boolean isStarred = FileHelper.isFileStarred(files.get(position));
		checkBoxFileStar.setChecked(isStarred);
		setStarOnTouchListner(checkBoxFileStar, position);

		// get ImageView
		ImageView imageViewFileTypeImg = (ImageView) convertView
				.findViewById(R.id.file_item_file_type_image);

		// get file information
		String fileName = file.getName();
		String fileLastModified = FileHelper.getLastModified(file);
		String fileSize = FileHelper.getFileSize(file);

		textViewFileName.setText(fileName);
		textViewFileSize.setText(fileSize);
		textViewFileLastModified.setText(fileLastModified);

		FileHelper.setDisplayTypeImage(file, imageViewFileTypeImg);

	}

	/**
	 * Called once per file row with its star checkbox and position; implementations attach
	 * whatever listener the star needs.
	 */
	protected abstract void setStarOnTouchListner(final CheckBox checkBoxFileStar, final int position);
}
