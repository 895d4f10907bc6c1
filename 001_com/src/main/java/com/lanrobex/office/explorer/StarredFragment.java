/*
 * Shows the user's starred documents as either a list or a grid, with an empty-state message when
 * there are none. The entries are loaded by StarredStore in onCreateView, and both adapters are
 * built on that one list. While the fragment is resumed, a receiver listens for the starred-data
 * action and reloads and redraws the entries. Deleting, renaming and unstarring send broadcasts so
 * that other screens can refresh their own data.
 */
package com.lanrobex.office.explorer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrobex.office.explorer.adapter.StarredGridAdapter;
import com.lanrobex.office.explorer.adapter.StarredListAdapter;
import com.lanrobex.office.explorer.model.AppEntry;
import com.lanrobex.office.explorer.store.DocumentLauncher;
import com.lanrobex.office.explorer.store.StarredStore;

import java.util.ArrayList;

public class StarredFragment extends BaseFragment {

	private TextView emptyView;
	private View rootView;
	/**
	 * Registered in onResume and unregistered in onPause, so it reacts only while the fragment is
	 * resumed. It reloads the entries before refreshing, so the redraw uses the stored state.
	 */
	private BroadcastReceiver starredReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.e("Starred", "action--->" + action);

			if ("notify.starred.data.action".equals(action)) {
				reloadData();
				refreshAll();
				refreshContent();
			}
		}
	};

	// ***********************************************
	// -----------LIFECYCLE METHODS-----------------
	// ***********************************************

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view must exist before bindHeaderViews runs, because that method looks up the
		// header views inside it.
		rootView = inflater.inflate(R.layout.fragment_starred, container, false);
		bindHeaderViews();
		super.onCreateView(inflater, container,savedInstanceState);
		
		starredList = (ListView) rootView.findViewById(R.id.starred_list);
		starredGrid = (GridView) rootView.findViewById(R.id.starred_grid);
		// The loaded collection is cast to ArrayList, so any other List type would throw a
		// ClassCastException here.
		starredItems = (ArrayList<AppEntry>) new StarredStore().loadStarred(getHostContext());
		starredListAdapter = new StarredListAdapter(getHostContext(), starredItems);
		starredGridAdapter = new StarredGridAdapter(getHostContext(), starredItems);
		emptyView = (TextView) rootView.findViewById(R.id.starred_empty);
		
		starredGrid.setOnItemLongClickListener(this);
		starredList.setOnItemLongClickListener(this);
		starredList.setOnItemClickListener(this);
		starredGrid.setOnItemClickListener(this);
		starredList.setAdapter(starredListAdapter);
		starredGrid.setAdapter(starredGridAdapter);
		// Chooses between the empty message, the list and the grid before the page is first shown.
		refreshContent();
	
		activity.setPageTitle(getHostContext().getResources()
			.getString(R.string.starred));
		updateHeader();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		registerStarredReceiver();
	}

	public void registerStarredReceiver() {
		IntentFilter f = new IntentFilter("notify.starred.data.action");

		activity.registerReceiver(starredReceiver, f);
	}
	
	@Override
	public void onPause() {
		super.onPause();

		activity.unregisterReceiver(starredReceiver);
	}

	@Override
	protected String getTitleText() {
		return activity.getString(R.string.starred);
	}

	private void bindHeaderViews() {
		headerLayout = (RelativeLayout) rootView.findViewById(R.id.header_layout);
		titleView = (TextView) rootView.findViewById(R.id.header_title);
		iconView = (ImageView) rootView.findViewById(R.id.header_icon);
		setHeaderVisibility(View.VISIBLE);
		setTitle(getText(R.string.starred));
		setSubtitleVisibility(View.VISIBLE);
		
		setupHeader();
	}

	// ***********************************************
	// -------ACTION BARS METHODS--------
	// ***********************************************

	protected void refreshContent() {
		// An empty list hides both the list and the grid. Otherwise only the view that matches
		// gridMode is made visible here.
		if (starredItems.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			starredList.setVisibility(View.GONE);
			starredGrid.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			if (gridMode) {
				starredGrid.setVisibility(View.VISIBLE);
			} else {
				starredList.setVisibility(View.VISIBLE);
			}
			// Both adapters are notified whichever view is showing, so switching modes later still
			// shows current data.
			starredListAdapter.notifyDataSetChanged();
			starredGridAdapter.notifyDataSetChanged();
		}	
	}

	@Override
	public void showNormalActions() {
		activity.setFilterVisibility(View.GONE);
		activity.setPagerVisibility(View.GONE);
		activity.setBackEnabled(true);
		activity.setLogoVisibility(View.GONE);
		activity.setHomeVisibility(View.VISIBLE);
		activity.setTitle(getTitleText());
	}
	
	@Override
	public void showSelectionActions() {
		super.showSelectionActions();
		activity.setSearchVisibility(View.VISIBLE);
		activity.setSortVisibility(View.VISIBLE);
		activity.setViewToggleVisibility(View.GONE);
		activity.setAddVisibility(View.VISIBLE);
		activity.setDeleteVisibility(View.VISIBLE);
		activity.setMoveVisibility(View.VISIBLE);
		activity.setShareVisibility(View.VISIBLE);
		activity.setRenameVisibility(View.GONE);
		activity.setInfoVisibility(View.GONE);
	}

	// ***********************************************
	// --------WHEN ACTION ITEM IS PRESSED------
	// ***********************************************

	@Override
	public void confirmDelete() {
		ArrayList<AppEntry> selected = getSelectedItems();
		// An empty selection never opens the dialog. If selection mode is already on, the user is
		// told that nothing is selected; otherwise selection mode is switched on so items can be
		// picked.
		if (selected != null && selected.size() == 0) {
			if (isSelectionMode()) {
				activity.showMessage(getText(R.string.no_selection));
			} else {
				toggleSelectionMode();
			}
		} else {
			activity.showDialog(3);
		}
	}

	@Override
	public void deleteSelectedItems() {
		AppEntry item;
		ArrayList<AppEntry> selectedItems;
		selectedItems = getSelectedItems();
		for (int i = 0; i < selectedItems.size(); i++) {
			item = selectedItems.get(i);
			// An entry leaves the starred list only when deleteDocument returns true, so a failed
			// deletion stays listed. For example, if two of three selected files are deleted, one
			// of them remains.
			if (DocumentLauncher.deleteDocument(activity, item)) {
				starredItems.remove(item);
			}
		}
		
		refreshAll();
		refreshContent();
		
		// The recent and local screens also list these files, so they are told to reload after a
		// deletion.
		activity.sendBroadcast(new Intent(
				"notify.recent.data.action"));
		activity.sendBroadcast(new Intent(
				"notify.local.data.action"));
	}
	@Override
	public void onRenamed(String newName) {
		super.onRenamed(newName);

		// A rename changes how the file appears on the recent and local screens, so both are
		// notified.
		activity.sendBroadcast(new Intent(
				"notify.recent.data.action"));
		activity.sendBroadcast(new Intent(
				"notify.local.data.action"));
	}

	// ***********************************************
	// -----------HELPER METHODS--------
	// ***********************************************

	@Override
	public void reloadData() {
		// Replaces starredItems with a newly loaded list instead of changing the existing list in
		// place.
		starredItems = (ArrayList<AppEntry>) new StarredStore().loadStarred(getHostContext());
	}

	@Override
	public void unstarSelectedItems() {
		// The selection is read from the list adapter.
		ArrayList<AppEntry> selected = starredListAdapter.getSelected();

		if (selected != null) {
			for (AppEntry item : selected) {
				// Each entry is unstarred in the store first and then removed from the in-memory
				// list, so the stored data and the displayed entries stay in step.
				new StarredStore().unstarEntry(item, getHostContext());
				starredItems.remove(item);
			}
		}

		// Announces that starred entries were removed, so that other screens can react.
		activity.sendBroadcast(new Intent(
				"remove.starred.data.action"));
		// if no items are starred anymore, a no_items message is shown
		refreshAll();
		refreshContent();
	}
}
