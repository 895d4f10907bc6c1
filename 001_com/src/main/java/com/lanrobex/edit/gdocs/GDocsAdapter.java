/*
 * Builds list rows for DocumentEntry items, each showing the title, the update date and a type
 * icon, with an optional checkbox. Selection is kept in a boolean array that matches the entry
 * list by index. Row checkboxes write into that array, and getCheckedFiles reads it back.
 * setCheckMode affects only rows built after it is called.
 */
package com.lanrobex.edit.gdocs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import api.wireless.gdata.docs.data.DocumentEntry;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.FileHelper;

import java.util.ArrayList;
import java.util.List;

public class GDocsAdapter extends BaseAdapter {
	Context context;
	List<DocumentEntry> fileEntries;
	LayoutInflater inflater;
	private boolean check_mode_is_on = false;
	/**
	 * Holds one flag per entry, at the same index as fileEntries. It stays null if the constructor
	 * got a null list, until resetCheckedFiles gives it length zero.
	 */
	private boolean[] checked_files;

	public GDocsAdapter(Context context, List<DocumentEntry> fileEntries) {
		this.context = context;
		this.fileEntries = fileEntries;
		if(fileEntries!=null)
			checked_files = new boolean[fileEntries.size()];
		inflater = LayoutInflater.from(context);
	}

	public void setCheckMode(boolean isON) {
		check_mode_is_on = isON;
	}

	/**
	 * Clears every selection by allocating a new array sized to the current list, so call it after
	 * the list length changes.
	 */
	public void resetCheckedFiles() {
		if(fileEntries!=null)
			checked_files = new boolean[fileEntries.size()];
		else
			checked_files = new boolean[0];
	}

	/**
	 * Example: with three entries and flags false,true,true, the result holds entries 1 and 2 in
	 * list order. It returns null when there is no entry list.
	 */
	public Object[] getCheckedFiles() {
		if(null!=fileEntries){
		ArrayList<DocumentEntry> checked = new ArrayList<DocumentEntry>();

		for (int i = 0; i < checked_files.length; i++) {
			if (checked_files[i]) {
				checked.add(fileEntries.get(i));
			}
		}
		return checked.toArray();
		}else
			return null;
	}

	@Override
	public int getCount() {
		return fileEntries.size();
	}

	@Override
	public Object getItem(int position) {
		return fileEntries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DocumentEntry fileEntry = fileEntries.get(position);
		// A fresh row is inflated on every call, so each row gets its own listener bound to its
		// position.
		convertView = inflater.inflate(R.layout.public_office_file_item, null);
		composeFileView(convertView, fileEntry, position);
		CheckBox checkView = (CheckBox) convertView.findViewById(R.id.file_checkbox);
		if (check_mode_is_on) {
			checkView.setVisibility(View.VISIBLE);
		} else {
			checkView.setVisibility(View.GONE);
		}

		if (parent != null) {
			parent.setFocusable(true);
			parent.setClickable(true);
			parent.setLongClickable(true);
		}

		return convertView;
	}

	private void composeFileView(View convertView, DocumentEntry entry,
			final int position) {
		CheckBox checkBox = (CheckBox) convertView
				.findViewById(R.id.file_checkbox);
		if (check_mode_is_on) {
			checkBox.setVisibility(View.VISIBLE);
			if (checked_files != null)
				checkBox.setChecked(checked_files[position]);
		} else
			checkBox.setVisibility(View.GONE);
		// The stored flag is restored before this listener is attached, so restoring it never
		// writes back into checked_files.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				checked_files[position] = isChecked;
			}
		});
		TextView file_item_name = (TextView) convertView
				.findViewById(R.id.file_item_file_name);
		TextView file_item_last_modified = (TextView) convertView
				.findViewById(R.id.file_item_file_last_modified);
		CheckBox file_starView = (CheckBox) convertView
				.findViewById(R.id.file_item_file_name_star);
		file_starView.setVisibility(View.GONE);
		ImageView file_item_type = (ImageView) convertView
				.findViewById(R.id.file_item_file_type_image);
		String file_name = entry.getTitle();
		String file_last_modified = entry.getUpdateDate();
		file_item_name.setText(file_name);
		file_item_last_modified.setText(file_last_modified);
		// FileHelper picks the type icon from the title string.
		FileHelper.setDisplayTypeImage(file_name, file_item_type);
	}
}
