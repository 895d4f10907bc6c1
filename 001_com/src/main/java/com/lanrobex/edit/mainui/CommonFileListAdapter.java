/*
 * Uses the shared folder and file rows unchanged and gives the star checkbox its behaviour:
 * ticking it adds the row's file to FileHelper's starred files, and unticking removes it.
 */
package com.lanrobex.edit.mainui;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lanrobex.edit.util.FileHelper;

import java.io.File;
import java.util.List;

public class CommonFileListAdapter extends BaseFileListAdapter {

	public CommonFileListAdapter(Context context, List<File> objects) {
		super(context, objects);
	}

	@Override
	protected void setStarOnTouchListner(final CheckBox checkBoxFileStar,
			final int position) {
		// The file is looked up in files when the change happens, using the position captured when
		// the row was built.
		checkBoxFileStar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					FileHelper.addStarredFile(files.get(position));
				} else {
					FileHelper.removeStarredFile(files.get(position));
				}
			}
		});

	}

}
