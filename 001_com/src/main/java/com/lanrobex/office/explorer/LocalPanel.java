/*
 * The local file browser page. Four fields hold the position: level counts depth from the storage
 * list, rootPath is the opened storage, currentPath the folder shown, and storageType picks the
 * path bar icon. openFolder, openPathLevel and goBack change these and then call reload, which
 * fills items, redraws the adapters and updates the path bar. A receiver registered in
 * onCreateView and removed in onDestroyView reloads on a broadcast. Deletes and renames send
 * broadcasts so the recent and starred pages refresh too.
 */
package com.lanrobex.office.explorer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrobex.office.explorer.ExplorerResources.IdRes;
import com.lanrobex.office.explorer.ExplorerResources.LayoutRes;
import com.lanrobex.office.explorer.ExplorerResources.StringRes;
import com.lanrobex.office.explorer.adapter.LocalGridAdapter;
import com.lanrobex.office.explorer.adapter.LocalListAdapter;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.explorer.common.AppConstants;
import com.lanrobex.office.explorer.model.FileItem;

import java.io.File;
import java.util.ArrayList;

/**
 * The local files page. Level 0 lists the storages, level 1 a storage's root and each folder
 * opened below it adds one level, the depth the path bar shows.
 */
public class LocalPanel extends FileListFragment {
	private View rootView;
	private int level;
	private String rootPath;
	private String currentPath;
	// 1 internal, 2 external card, 3 USB storage: the icon the path bar shows
	private int storageType;
	/**
	 * Passed unchanged to FileHelper.sortFiles for every folder listing. Nothing in this class
	 * changes it.
	 */
	private int sortOrder = 7;

	private BroadcastReceiver localReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// This action is also the receiver's filter, so only this broadcast triggers a reload.
			if ("notify.local.data.action".equals(intent.getAction())) {
				reload();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutRes.explorer_local_file, container, false);
		bottomBar = (RelativeLayout) rootView.findViewById(IdRes.top_bar);
		infoView = (TextView) rootView.findViewById(IdRes.title);
		actionButton = (ImageView) rootView.findViewById(IdRes.menu);
		setInfoVisibility(View.VISIBLE);
		setInfoText(getString(StringRes.explorer_local_file));
		setActionVisibility(View.VISIBLE);
		bindActionButton();
		super.onCreateView(inflater, container, savedInstanceState);

		// The list and grid share items, so either display mode shows the same files.
		listView = (ListView) rootView.findViewById(IdRes.file_list);
		gridView = (GridView) rootView.findViewById(IdRes.file_gird);
		listAdapter = new LocalListAdapter(activity, items);
		gridAdapter = new LocalGridAdapter(activity, items);
		listView.setAdapter(listAdapter);
		gridView.setAdapter(gridAdapter);
		listView.setOnItemClickListener(this);
		gridView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		gridView.setOnItemLongClickListener(this);
		updateViewMode();

		// Registered once per created view and paired with the unregister in onDestroyView.
		activity.registerReceiver(localReceiver, new IntentFilter("notify.local.data.action"));
		reload();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		activity.unregisterReceiver(localReceiver);
	}

	/** Lists the storages at level 0, else the current folder in the sort order. */
	public void reload() {
		if (currentPath == null) {
			// With no current path, items come from FileHelper.loadRecentFiles. Only if that
			// leaves the list empty and external storage is mounted is the storage root added,
			// under the internal-storage label.
			FileHelper.loadRecentFiles(activity, items);
			if (items.isEmpty() && FileHelper.isExternalStorageMounted()) {
				FileItem storage = FileItem.fromFile(new File(FileHelper.getExternalStoragePath()));
				storage.setName(activity.getString(StringRes.explorer_internal_storage));
				items.add(storage);
			}
		} else {
			FileHelper.listDirectory(currentPath, items);
			FileHelper.sortFiles(items, sortOrder);
		}
		// The adapters exist only after onCreateView. An earlier reload fills items but redraws
		// nothing.
		if (listAdapter != null) {
			refreshAdapters();
		}
		activity.setPathEntry(storageType, level, currentPath);
	}

	public String getCurrentPath() {
		return currentPath;
	}

	@Override
	protected String getTitleText() {
		return activity.getString(StringRes.explorer_local_file);
	}

	@Override
	protected void openFolder(FileItem item) {
		if (level == 0) {
			// The storage is chosen only when leaving level 0, and its type is kept for all deeper
			// levels. A path containing rootDir gives 1. Otherwise one containing usb in any case,
			// such as /mnt/USB1, gives 3. Any other path gives 2.
			rootPath = item.getPath();
			if (rootPath.contains(String.valueOf(AppConstants.rootDir))) {
				storageType = 1;
			} else if (rootPath.toLowerCase().contains("usb")) {
				storageType = 3;
			} else {
				storageType = 2;
			}
		}
		// E.g. the storage list is level 0, a storage's root level 1, and a folder inside it level
		// 2.
		level++;
		currentPath = item.getPath();
		reload();
	}

	/** Opens a level of the path bar: 1 is the storage's root, deeper ones the path given. */
	public void openPathLevel(int pathLevel, String path) {
		level = pathLevel;
		// E.g. level 0 gives the storage list. Level 1 gives rootPath whatever path says. Level 3
		// with a path opens that path, and with a null path falls back to rootPath.
		currentPath = pathLevel <= 0 ? null : (pathLevel == 1 || path == null ? rootPath : path);
		reload();
	}

	@Override
	protected void goBack() {
		// Back goes up one level; on the storage list it leaves the explorer.
		if (level == 0) {
			super.goBack();
		} else {
			level--;
			// E.g. from level 3 at /root/a/b back goes to level 2 at /root/a. From level 2 it
			// returns to rootPath, and from level 1 to the storage list.
			currentPath = level == 0 ? null : (level == 1 ? rootPath : new File(currentPath).getParent());
			reload();
		}
	}

	@Override
	public void updateActionBar() {
		activity.setActionBarPathVisibility(View.VISIBLE);
		activity.setActionBarTitleVisibility(View.GONE);
		activity.setAddAccountVisibility(View.GONE);
		activity.setPathEntry(storageType, level, currentPath);
	}

	@Override
	public void updateMenuItems() {
		super.updateMenuItems();
		// Storages can't be changed, only opened.
		int fileActions = level == 0 ? View.GONE : View.VISIBLE;
		activity.setDownloadVisibility(View.GONE);
		activity.setDeleteVisibility(fileActions);
		activity.setRenameVisibility(fileActions);
		activity.setInformationVisibility(fileActions);
		activity.setSendByEmailVisibility(fileActions);
		activity.setUploadVisibility(fileActions);
		activity.setRefreshVisibility(View.VISIBLE);
		activity.setNewDocumentVisibility(View.VISIBLE);
		activity.setDisplayModeVisibility(View.VISIBLE);
		activity.setRemoteManagementVisibility(View.VISIBLE);
	}

	/** The menu's delete: asks to confirm the deletion of the selected items. */
	@Override
	public void requestDelete() {
		ArrayList<FileItem> selected = getSelectedItems();
		// With nothing selected, a press outside selection mode enters it so the user can pick
		// items. A second press asks the user to select first.
		if (selected == null || selected.size() == 0) {
			if (isSelectionMode()) {
				activity.showMessageDialog(getString(StringRes.explorer_dialog_do_select));
			} else {
				toggleSelectionMode();
			}
		} else {
			// With a selection, the host's dialog 8 asks for confirmation, which leads to
			// deleteSelected.
			activity.showDialog(8);
		}
	}

	/** Deletion confirmed: deletes the selected items. */
	@Override
	public void deleteSelected() {
		for (FileItem item : getSelectedItems()) {
			FileHelper.deleteItem(activity, item);
		}
		reload();
		// Deleted files may also appear on the recent and starred pages, so their receivers are
		// told to reload.
		activity.sendBroadcast(new Intent("notify.recent.data.action"));
		activity.sendBroadcast(new Intent("notify.starred.data.action"));
	}

	/** The menu's refresh. */
	@Override
	public void refreshFiles() {
		reload();
	}

	@Override
	public void renameSelected(String newName) {
		// After the base rename, the folder and the other pages are refreshed just as after a
		// delete.
		super.renameSelected(newName);
		reload();
		activity.sendBroadcast(new Intent("notify.recent.data.action"));
		activity.sendBroadcast(new Intent("notify.starred.data.action"));
	}
}
