/*
 * List adapter over remote OliveBoxEntry items. It uses the folder layout when getType() equals
 * "Folder" and the file layout otherwise, and keeps checkbox states in a boolean array parallel to
 * the entry list. getView inflates a new row each time, and the compose methods restore each
 * checkbox from the array and write changes back. getCheckedFiles returns the flagged entries. A
 * null entry list is allowed: getCount reports 0 and the flag array stays null.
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

import java.util.ArrayList;
import java.util.List;

public class OliveBoxAdapter extends BaseAdapter
{
	List<OliveBoxEntry> contents;
	Context context;
	LayoutInflater inflater;
	private boolean check_mode_is_on = false;
	private boolean[] checked_files;
	
	public OliveBoxAdapter(Context c,List<OliveBoxEntry> cont) 
	{
		contents = cont;
		context = c;
		if (contents != null) {
			checked_files = new boolean[contents.size()];
		}
		inflater = LayoutInflater.from(context);
	}
	public void setCheckMode(boolean isON) {
		check_mode_is_on = isON;
	}
	public void resetCheckedFiles() {
		if (contents != null) {
			checked_files = new boolean[contents.size()];
		} else {
			checked_files = null;
		}
	}
	/**
	 * Example: contents [A,B] with flags [true,false] return [A]; null contents return null.
	 */
	public Object[] getCheckedFiles() {
		if (contents != null) {
			ArrayList<OliveBoxEntry> entries = new ArrayList<OliveBoxEntry>();
			for (int i=0;i<checked_files.length;i++) {
				if (checked_files[i]) {
					entries.add(contents.get(i));
				}
			}
			return entries.toArray();
		}
		return null;
	}
	@Override
	public int getCount()
	{
		// Null contents count as an empty list, so no rows are requested.
		return (contents == null ? 0 : contents.size());
	}

	@Override
	public Object getItem(int position)
	{
		return contents.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		
		OliveBoxEntry lr = contents.get(position);
		View view;
		// The comparison is exact and case-sensitive, so any other value, including "folder", gets
		// the file row.
		if((lr.getType()).equals("Folder"))
		{
			view = inflater.inflate(R.layout.public_office_folder_item, null);
			composeFolderView(view, lr, position);
		}
		else
		{
			view = inflater.inflate(R.layout.public_office_file_item, null);
			composeFileView(view, lr, position);
		}
		if (parent!=null) {
			parent.setFocusable(true);
			parent.setClickable(true);
			parent.setLongClickable(true);
		}
		CheckBox checkBox = null;
		if (lr.getType().equals("Folder"))
			checkBox = (CheckBox) view
					.findViewById(R.id.folder_checkbox);
		else
			checkBox = (CheckBox) view
					.findViewById(R.id.file_checkbox);
		
		Log.i("", "set checkbox");
		if (check_mode_is_on)
			checkBox.setVisibility(View.VISIBLE);
		else {
			checkBox.setVisibility(View.GONE);
		}
		return view;
	}
		
	private void composeFileView(View convertView, OliveBoxEntry entry, final int position) {
		final CheckBox checkBox = (CheckBox) convertView
				.findViewById(R.id.file_checkbox);
		// The state is restored before the listener is attached on this freshly inflated row, so
		// restoring does not rewrite the array.
		checkBox.setChecked(checked_files[position]);
		if (check_mode_is_on)
			checkBox.setVisibility(View.VISIBLE);
		else {
			checkBox.setVisibility(View.GONE);
		}
		checkBox
				.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						checked_files[position] = isChecked;
					}
				});

		TextView text_filename = (TextView) convertView
				.findViewById(R.id.file_item_file_name);
		TextView file_item_file_last_modified = (TextView) convertView
				.findViewById(R.id.file_item_file_last_modified);
		CheckBox star = (CheckBox) convertView
				.findViewById(R.id.file_item_file_name_star);
		// Remote entries have no star, so the star checkbox is hidden. The second text line shows
		// entry.getData() in the last-modified slot.
		star.setVisibility(View.GONE);
		ImageView fileTypeImg = (ImageView) convertView
				.findViewById(R.id.file_item_file_type_image);
		String filename = entry.getName();
		String last_modified = entry.getData();
		text_filename.setText(filename);
		file_item_file_last_modified.setText(last_modified);
		// The type icon is chosen from the entry's name, since there is no local File to inspect.
		FileHelper.setDisplayTypeImage(entry.getName(), fileTypeImg);
	}
	private void composeFolderView(View convertView, OliveBoxEntry entry, final int position) {
		final CheckBox checkBox = (CheckBox) convertView
				.findViewById(R.id.folder_checkbox);
		checkBox.setChecked(checked_files[position]);
		if (check_mode_is_on)
			checkBox.setVisibility(View.VISIBLE);
		else {
			checkBox.setVisibility(View.GONE);
		}
		checkBox
				.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						checked_files[position] = isChecked;
					}
				});
		((ImageView) convertView.findViewById(R.id.folder_img))
				.setImageResource(R.drawable.file_item_folder);
		TextView folder_name = (TextView) convertView.findViewById(R.id.folder_name);
		TextView folder_absolute_path = (TextView) convertView
				.findViewById(R.id.folder_absolute_path);
		folder_name.setText(entry.getName());
		String sizeStr = entry.getSize();
		// A folder's second line shows its size where a path would be, and an empty size string is
		// displayed as "0k".
		if(sizeStr.equals("")) 
			sizeStr = "0k";
		folder_absolute_path.setText(sizeStr);
	}

}
