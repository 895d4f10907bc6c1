/*
 * Browses local storage from /sdcard, listing the readable entries of the current folder with
 * folders ahead of files. Tapping a folder opens it, tapping a file asks FileHelper to open it,
 * and the up button or Back climbs by cutting the last segment off currentPath. The sort menu item
 * goes through a Handler to show the sorting dialog.
 */
package com.lanrobex.edit.mainui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrobex.edit.R;
import com.lanrobex.edit.ppt03.rendering.ui.Constants;
import com.lanrobex.edit.util.FileHelper;
import com.lanrobex.edit.util.GlobalParameters;
import com.lanrobex.edit.word.rendering.AbstractWordView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OfficeLocalFile extends BaseActivity {
	/**
	 * Absolute path of the folder on screen; the exact string "/sdcard" marks the top, where going
	 * up stops and Back falls through to the default handling.
	 */
	String currentPath = "/sdcard";
	AlertDialog.Builder ad;
	Handler myHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(GlobalParameters.screenOrientation);
		
		// Message code 10, sent by the sort menu item, shows the SORTING dialog when the handler
		// processes it rather than inside the menu callback.
		myHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 10:
					showDialog(SORTING);
					break;
				}
				super.handleMessage(msg);
			}

		};

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume resets the static ZOOM_FLAG of both the ppt03 and ppt07 rendering Constants
		// to 1.0 and the word view zoom index to 3.
		Constants.ZOOM_FLAG = 1.0f;
		com.lanrobex.edit.ppt07.rendering.ui.Constants.ZOOM_FLAG = 1.0f;
		AbstractWordView.setZoomIndex(3);
	}

	private void openFolder(File folder) {
		File[] files = folder.listFiles();

		List<File> fileList = new ArrayList<File>();

		int folder_counter = 0;

		// Example: a listing of a.txt, Dir1, b.txt, Dir2 yields Dir1, Dir2, a.txt, b.txt, since
		// each folder is inserted at folder_counter and files are appended. Unreadable entries are
		// dropped, and a null listing gives an empty list.
		if (files != null)
			for (File file : files) {
				if (file.canRead()) {
					if (file.isDirectory()) {
						fileList.add(folder_counter++, file);
					} else {
						fileList.add(file);
					}
				}
			}

		currentPath = folder.getAbsolutePath();
		// This adapter is built without setCheckMode, so its rows start with checkboxes hidden.
		CommonFileListAdapter adapter = new CommonFileListAdapter(this,
				fileList);
		listView.setAdapter(adapter);
	}

	private void goParentPath() {
		if (!currentPath.equals("/sdcard")) {
			// Example: /sdcard/Docs/Work becomes /sdcard/Docs.
			String parentPath = currentPath.substring(0,
					currentPath.lastIndexOf("/"));
			File parentFolder = new File(parentPath);
			openFolder(parentFolder);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// While check mode is on, Back clicks the checkbox button and is consumed instead of
			// navigating.
			if (checkbox_is_on) {
				checkBoxButton.performClick();
				return true;
			}
			if (currentPath.equals("/sdcard"))
				return super.onKeyDown(keyCode, event);

			goParentPath();
			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void setEmptyView() {
		TextView emptyView = (TextView) findViewById (R.id.office_main_list_empty);
		emptyView.setText(getString(R.string.office_main_list_empty_local));
		listView.setEmptyView(emptyView);		
	}

	@Override
	protected void setUpBtn() {
		upButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goParentPath();
			}
		});

	}

	@Override
	protected void setTitle() {
		ImageView officeMainTitleImg = (ImageView) headerView
				.findViewById(R.id.public_office_main_title_img);
		officeMainTitleImg.setImageResource(R.drawable.main_top_local);
		office_main_title.setText(R.string.main_title_local);
		office_main_detail.setText(R.string.main_desc_local);
	}

	@Override
	protected void performItemClick(File clickFile) {

		selectedFile = clickFile;
		if (clickFile.isDirectory()) {
			openFolder(clickFile);
		} else {
			boolean found = FileHelper.openFile(this, clickFile);
			if (!found) {
				showDialog(DIALOG_UNSUPPORTED_FILE_TYPE);
			}
		}

	}

	@Override
	protected void performRemoveFromList(Object[] checkedFiles) {
	}

	@Override
	protected void performDelete() {
		showDialog(DIALOG_DELETE_FROM_SD);
	}

	@Override
	public void updateListView() {

		CommonFileListAdapter adapter = new CommonFileListAdapter(this,
				getFileList(currentPath, menuId));
		adapter.setCheckMode(checkbox_is_on);
		listView.setAdapter(adapter);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 0, 0, getString(R.string.sortmenu));
		return super.onCreateOptionsMenu(menu);
	}

	private List<File> getFileList(String path, int id) {

		List<File> filelist = new ArrayList<File>();
		try {
			File root = new File(path);
			if (root.isDirectory()) {

				File[] files = root.listFiles();
				// Unlike openFolder, the listing goes through FileHelper.menuSortFiles with the
				// current sort id before folders are moved ahead. Any exception shows the
				// insert_sd toast and returns what was collected so far, which is empty if it
				// fails before the loop.
				files = FileHelper.menuSortFiles(files, id);

				int folder_counter = 0;

				for (File file : files) {
					if (file.canRead()) {
						if (file.isDirectory())
							filelist.add(folder_counter++, file);
						else
							filelist.add(file);
					}
				}
			}
		} catch (Exception e) {
			Toast.makeText(this, R.string.insert_sd, Toast.LENGTH_SHORT).show();
		}

		return filelist;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case 0:
			Message msg = new Message();
			msg.what = 10;
			myHandler.sendMessage(msg);
			break;
		}
		return true;
	}
}
