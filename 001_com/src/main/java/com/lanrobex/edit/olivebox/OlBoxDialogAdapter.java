/*
 * List adapter over local File objects that shows folders and files with different row layouts. It
 * keeps a boolean array of checkbox states, indexed by position and parallel to the list. Rows are
 * inflated fresh on every getView call; the checkbox is restored from the array and a listener
 * writes changes back, so selection survives scrolling. getCheckedFiles collects the flagged
 * files. The array is sized from the list only in the constructor and resetCheckedFiles, so it
 * matches the list length only if resetCheckedFiles runs after the list changes.
 */
package com.lanrobex.edit.olivebox;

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

public class OlBoxDialogAdapter extends BaseAdapter {
	protected final Context context;
	protected List<File> files;
	LayoutInflater inflater;
	private boolean check_mode_is_on = false;
	private boolean[] checked_files;

	public OlBoxDialogAdapter(Context context, List<File> files) {
		this.context = context;
		this.files = files;
		// With a null list the array stays null, and getCheckedFiles then returns null.
		if (files != null)
			this.checked_files = new boolean[files.size()];
		inflater = LayoutInflater.from(context);
	}

	public void setCheckMode(boolean isON) {
		check_mode_is_on = isON;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		File file = files.get(position);
		// Paths that are neither a folder nor a regular file, such as missing ones, get an empty
		// file row.
		if (file.isDirectory()) {
			convertView = inflater.inflate(R.layout.public_office_folder_item, null);
			composeFolderView(convertView, file, position);
		} else if (file.isFile()) {
			convertView = inflater.inflate(R.layout.public_office_file_item, null);
			try {
				composeFileView(convertView, file, position);
			} catch (IOException e) {
				Log.e("", "", e);
			}
		} else {
			convertView = inflater.inflate(R.layout.public_office_file_item, null);
		}
		if (parent!=null) {
			parent.setFocusable(true);
			parent.setClickable(true);
			parent.setLongClickable(true);
		}
		CheckBox checkBox = null;
		// The checkbox id follows the same isDirectory test as the layout choice, so the lookup
		// matches the inflated layout.
		if (file.isDirectory())
			checkBox = (CheckBox) convertView
					.findViewById(R.id.folder_checkbox);
		else
			checkBox = (CheckBox) convertView
					.findViewById(R.id.file_checkbox);
		
		if (check_mode_is_on)
			checkBox.setVisibility(View.VISIBLE);
		else {
			checkBox.setVisibility(View.GONE);
		}
		final int checkedPosition = position;
		// The state is restored before the listener is attached, on a newly inflated row, so this
		// setChecked writes nothing back into the array.
		checkBox.setChecked(checked_files[position]);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				checked_files[checkedPosition] = isChecked;
			}
		});
		return convertView;
	}

	public Object[] getCheckedFiles() {
		if (files!=null) {
			ArrayList<File> list = new ArrayList<File>();
			// Example: flags [false,true,true] over files [a,b,c] return [b,c] as an Object array.
			for (int i=0;i<checked_files.length;i++) {
				if (checked_files[i]) {
					list.add(files.get(i));
				}
			}
			return list.toArray();
		}
		return null;
	}

	public void resetCheckedFiles() {
		if (files!=null) {
			checked_files = new boolean[files.size()];
		} else {
			checked_files = null;
		}
	}

	public int getCount() {
		return files.size();
	}

	/**
	 * Only the list shrinks; the flag array keeps its old length until resetCheckedFiles is
	 * called.
	 */
	public void removeItems(Object[] objs) {
		for (Object obj : objs){
			files.remove((File) obj);
		}
	}

	public long getItemId(int position) {
		return position;
	}

	public Object getItem(int position) {
		return files.get(position);
	}
	
	private void composeFolderView(View convertView, File file,
			final int position) {
		((ImageView) convertView.findViewById(R.id.folder_img))
				.setImageResource(R.drawable.file_item_folder);
		TextView folder_name = (TextView) convertView.findViewById(R.id.folder_name);
		TextView folder_absolute_path = (TextView) convertView
				.findViewById(R.id.folder_absolute_path);
		folder_name.setText(file.getName());
		folder_absolute_path.setText(file.getAbsolutePath());
	}

	private void composeFileView(View convertView, File file,
			final int position) throws IOException {
		TextView text_filename = (TextView) convertView
				.findViewById(R.id.file_item_file_name);
		TextView text_filesize = (TextView) convertView
				.findViewById(R.id.file_item_file_name_file_size);
		TextView file_item_file_last_modified = (TextView) convertView
				.findViewById(R.id.file_item_file_last_modified);
		FileHelper.isFileStarred(files.get(position));
		ImageView fileTypeImg = (ImageView) convertView
				.findViewById(R.id.file_item_file_type_image);

		String filename = file.getName();
		String last_modified = FileHelper.getLastModified(file);
		String filesize = FileHelper.getFileSize(file);

		text_filename.setText(filename);
		text_filesize.setText(filesize);
		file_item_file_last_modified.setText(last_modified);
		FileHelper.setDisplayTypeImage(file, fileTypeImg);
	}
}
