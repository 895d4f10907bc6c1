/*
 * Shows FileHelper's recent-files list with the up button hidden; tapping an entry asks FileHelper
 * to open it and shows the unsupported-type dialog when that fails. Removing checked entries, or
 * clearing the list from the menu, changes FileHelper's recent list and then rebuilds the adapter
 * so the screen matches it.
 */
package com.lanrobex.edit.mainui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt03.rendering.ui.Constants;
import com.lanrobex.edit.util.FileHelper;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.word.rendering.AbstractWordView;

import java.io.File;

public class OfficeRecentFile extends BaseActivity {
	private final static int MENU_CLEAR_RECENT = 0;
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the static zoom values on each resume, the same way the local-file screen does.
		Constants.ZOOM_FLAG = 1.0f;
		com.lanrobex.edit.ppt07.rendering.ui.Constants.ZOOM_FLAG = 1.0f;
		AbstractWordView.setZoomIndex(3);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(GlobalParameters.screenOrientation);
	}

	@Override
	protected void setTitle() {
		ImageView officeMainTitleImg = (ImageView) headerView.findViewById(R.id.public_office_main_title_img);
		officeMainTitleImg.setImageResource(R.drawable.main_top_recent);
		office_main_title.setText(R.string.main_title_recent);
	}

	@Override
	protected void setEmptyView() {
		TextView emptyView = (TextView) findViewById (R.id.office_main_list_empty);
		emptyView.setText (getString(R.string.office_main_list_empty_recent));
		listView.setEmptyView(emptyView);		
	}

	@Override
	protected void setUpBtn() {
		upButton.setVisibility(View.GONE);

	}

	@Override
	protected void performItemClick(File clickFile) {
		selectedFile = clickFile;
		boolean found = FileHelper.openFile(this, clickFile);
		 if (!found) {
			showDialog(DIALOG_UNSUPPORTED_FILE_TYPE);
		 }
	}

	@Override
	protected void performRemoveFromList(Object[] checkedFiles) {
		// Each checked File is dropped from the recent list before a single refresh; the adapter
		// is rebuilt with a fresh check array rather than edited in place.
		for (Object f : checkedFiles)
			FileHelper.removeRecentFile((File) f);
		updateListView();

	}

	@Override
	protected void  performDelete() {
		showDialog(DIALOG_DELETE_OR_REMOVE_RECENT);
	}
	
	@Override
	public void updateListView() {
		CommonFileListAdapter adapter = new CommonFileListAdapter(this,
				FileHelper.getRecentFiles());
		// Check mode carries over into the new adapter, but its flags start all false.
		adapter.setCheckMode(checkbox_is_on);
		listView.setAdapter(adapter);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_CLEAR_RECENT, 0,
				getString(R.string.main_menu_clear_recent_files));
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_CLEAR_RECENT:
			// The list is cleared and redrawn, and the superclass handler's result is returned for
			// every item.
			FileHelper.clearRecentList();
			updateListView();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
