/*
 * Screen that lists starred files on top of BaseActivity's shared file-list UI. It fills in the
 * header and the empty-state text and hides the up button. Each refresh builds a new
 * StarredFileListAdapter from FileHelper.getStarredFiles(). Removing rows, the clear menu entry
 * and star toggles in the adapter all change the starred set through FileHelper and then call
 * updateListView, so the list is reloaded from that store rather than edited in place.
 */
package com.lanrobex.edit.mainui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.edit.R;
import com.lanrobex.edit.util.FileHelper;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.word.rendering.AbstractWordView;

import java.io.File;

public class OfficeStarFile extends BaseActivity {
	private static final int MENU_CLEAR_STARRED = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(GlobalParameters.screenOrientation);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// These are static zoom values that the presentation and word renderers read. Resetting
		// them on every resume means a document opened from here starts at zoom 1.0 and word zoom
		// index 3, whatever an earlier viewer left behind.
		com.lanrobex.edit.ppt03.rendering.ui.Constants.ZOOM_FLAG=1.0;
		com.lanrobex.edit.ppt07.rendering.ui.Constants.ZOOM_FLAG=1.0;
		AbstractWordView.setZoomIndex(3);
	}
	
	@Override
	protected void setTitle() {
		((ImageView) headerView.findViewById(R.id.public_office_main_title_img))
			.setImageResource(R.drawable.main_top_star);
		office_main_title.setText(R.string.main_title_star);
	}

	@Override
	protected void setEmptyView() {
		TextView empty_text = (TextView) findViewById(R.id.office_main_list_empty);
		empty_text.setText(getString(R.string.office_main_list_empty_star));
		listView.setEmptyView(empty_text);
	}

	@Override
	protected void setUpBtn() {
		upButton.setVisibility(View.GONE); // 该目录不需要返回上级
	}

	@Override
	protected void performItemClick(File file) {
		// selectedFile is set before the open attempt, so it already holds this file if the
		// unsupported-type dialog is shown.
		selectedFile = file;
		if (!FileHelper.openFile(this, file)) {
			showDialog(DIALOG_UNSUPPORTED_FILE_TYPE); // Open failed dialog
		}
	}

	@Override
	protected void performRemoveFromList(Object[] objects) {
		// A null array skips the removal but still refreshes the list.
		if (objects != null) {
			for (Object file : objects) {
				FileHelper.removeStarredFile((File) file);
			}
		}
		updateListView();
	}

	@Override
	protected void performDelete() {
		showDialog(DIALOG_DELETE_OR_REMOVE_STARRED); // Delete dialog
	}

	@Override
	public void updateListView() {
		BaseFileListAdapter adapter = new StarredFileListAdapter(OfficeStarFile.this,
				FileHelper.getStarredFiles());
		// The new adapter takes the current checkbox mode, so a refresh during multi-select keeps
		// the checkboxes visible.
		adapter.setCheckMode(this.checkbox_is_on);
		listView.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_CLEAR_STARRED, 0, getString(R.string.main_menu_clear_starred_files));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_CLEAR_STARRED:
			FileHelper.clearStarredFiles();
			updateListView();
			break;
		}
		// super runs for every item, including the clear entry, so base-class menu handling still
		// applies.
		return super.onOptionsItemSelected(item);
	}
}
