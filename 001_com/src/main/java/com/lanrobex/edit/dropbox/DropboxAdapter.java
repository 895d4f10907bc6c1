/*
 * Lists Dropbox entries as folder or file rows and, in check mode, lets the user tick rows to
 * select them. The selection lives in checked_files, a boolean array parallel to contents by
 * position; checkboxes write into it and getCheckedFiles reads it back. setCheckMode only changes
 * what the next rows show, and resetCheckedFiles clears every selection by building a new array
 * sized to contents.
 */
package com.lanrobex.edit.dropbox;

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

import com.dropbox.client.DropboxAPI.Entry;
import com.lanrobex.edit.R;
import com.lanrobex.edit.util.FileHelper;

import java.util.ArrayList;
import java.util.List;

public class DropboxAdapter extends BaseAdapter {
	List<Entry> contents;
	LayoutInflater inflater;
	Context context;
	private boolean check_mode_is_on = false;
	/**
	 * Indexed by list position; null only when contents was null at construction or reset.
	 */
	private boolean[] checked_files;

	public DropboxAdapter(Context context, List<Entry> entries) {
		this.contents = entries;
		this.context = context;
		if (entries != null)
			this.checked_files = new boolean[entries.size()];
		inflater = LayoutInflater.from(context);
	}

	public void setCheckMode(boolean isON) {
		check_mode_is_on = isON;
	}

	public void resetCheckedFiles() {
		if (contents != null)
			checked_files = new boolean[contents.size()];
		else
			checked_files = null;
	}

	/**
	 * Return list of DropboxAPI.Entry objects which are selected
	 * @return the list of Entry objects
	 * or null if there are no contents
	 */
	public Object[] getCheckedFiles() {
		// Walks the flags in order, so entries come back in list order; for example, flags [false,
		// true, true] over three entries return the second and third.
		if (contents != null) {
			ArrayList<Entry> checked_files_list = new ArrayList<Entry>();

			for (int i = 0; i < checked_files.length; i++) {
				if (checked_files[i])
					checked_files_list.add(contents.get(i));
			}
			Object[] files = checked_files_list.toArray();

			return files;
		} else
			return null;
	}

	@Override
	public int getCount() {
		// A null contents list shows as empty.
		return contents != null ? contents.size() : 0;
	}

	@Override
	public Object getItem(final int position) {
		return contents.get(position);
	}

	@Override
	public long getItemId(final int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new view is inflated on every call and convertView is ignored, so no checkbox or
		// listener carries over from another position.
		Entry file = contents.get(position);
		View view;
		if (file.is_dir) {
			view = inflater.inflate(R.layout.public_office_folder_item, null);
			composeFolderView(view, file, position);
		} else {
			view = inflater.inflate(R.layout.public_office_file_item, null);
			composeFileView(view, file, position);
		}

		if (parent != null) {
			parent.setFocusable(true);
			parent.setClickable(true);
			parent.setLongClickable(true);
		}

		CheckBox cb;
		if (file.is_dir) {
			cb = (CheckBox) view.findViewById(R.id.folder_checkbox);
		} else {
			cb = (CheckBox) view.findViewById(R.id.file_checkbox);
		}

		Log.i("", "set checkbox");
		if (check_mode_is_on) {
			cb.setVisibility(View.VISIBLE);
		} else
			cb.setVisibility(View.GONE);

		return view;
	}

	private void composeFileView(View view, Entry file, final int position) {
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.file_checkbox);

		// The stored flag is applied before the listener is attached, and the freshly inflated
		// checkbox has no listener yet, so setChecked here does not write back into checked_files.
		if (check_mode_is_on == false) {
			checkBox.setVisibility(View.GONE);

		} else {
			checkBox.setVisibility(View.VISIBLE);
			if (checked_files != null) {
				if (checked_files[position])
					checkBox.setChecked(true);
				else
					checkBox.setChecked(false);
			}
		}

		// The listener captures this row's position and updates its flag whenever the box changes.
		checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						checked_files[position] = isChecked;
					}

				});

		TextView file_item_file_name = (TextView) view
				.findViewById(R.id.file_item_file_name);
		TextView file_item_file_last_modified = (TextView) view
				.findViewById(R.id.file_item_file_last_modified);
		CheckBox file_item_file_name_star = (CheckBox) view
				.findViewById(R.id.file_item_file_name_star);
		file_item_file_name_star.setVisibility(View.GONE);
		ImageView file_item_file_type_image = (ImageView) view
				.findViewById(R.id.file_item_file_type_image);

		// The name and last-modified text come from the Entry, and FileHelper picks the type icon
		// from the file name.
		String file_name_string = file.fileName();

		String last_modified_string = file.modified;

		file_item_file_name.setText(file_name_string);
		file_item_file_last_modified.setText(last_modified_string);

		FileHelper.setDisplayTypeImage(file.fileName(),
				file_item_file_type_image);
	}

	private void composeFolderView(View convertView, Entry file,
			final int position) {
		CheckBox checkBox = (CheckBox) convertView
				.findViewById(R.id.folder_checkbox);
		if (check_mode_is_on == false) {
			checkBox.setVisibility(View.GONE);
		} else {
			checkBox.setVisibility(View.VISIBLE);
			if (checked_files != null) {
				if (checked_files[position])
					checkBox.setChecked(true);
				else
					checkBox.setChecked(false);
			}
		}
		// This is the same flag binding as for files, keyed by position, so folders and files
		// share one selection array.
		checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						checked_files[position] = isChecked;
					}

				});
		ImageView folder_img = (ImageView) convertView
				.findViewById(R.id.folder_img);
		folder_img.setImageResource(R.drawable.file_item_folder);
		TextView folder_name = (TextView) convertView
				.findViewById(R.id.folder_name);
		TextView folder_absolute_path = (TextView) convertView
				.findViewById(R.id.folder_absolute_path);
		folder_name.setText(file.fileName());
		// Folders show their full Dropbox path where files show their modified time.
		folder_absolute_path.setText(file.path);
	}
}
