/*
 * Base of a document page. reloadData, supplied by a subclass, fills starredItems, and refreshAll
 * builds a list adapter and a grid adapter over that same list. selectionMode is kept here and
 * copied into both adapters on each refresh or toggle, while each entry's checked flag lives on
 * the AppEntry itself. onAttach must run first, because every action goes through the attached
 * activity cast to Host, and the adapter calls in the selection methods need refreshAll to have
 * run once.
 */
package com.lanrobex.office.explorer;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrobex.office.explorer.adapter.StarredGridAdapter;
import com.lanrobex.office.explorer.adapter.StarredListAdapter;
import com.lanrobex.office.explorer.c.sort.FileHelper;
import com.lanrobex.office.explorer.c.sort.RecentFileManager;
import com.lanrobex.office.explorer.c.sort.StarredFiles;
import com.lanrobex.office.explorer.model.AppEntry;
import com.lanrobex.office.explorer.model.FileItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Base of a document page: a header (icon, title, subtitle with the count), the documents as a
 * list or a grid, selection, and the actions the host shows for them.
 */
public abstract class BaseFragment extends Fragment implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	/** The activity that shows such a page and its action bar. */
	public abstract static class Host extends FragmentActivity {
		public abstract void setPageTitle(String title);
		public abstract void setFilterVisibility(int visibility);
		public abstract void setPagerVisibility(int visibility);
		public abstract void setBackEnabled(boolean enabled);
		public abstract void setLogoVisibility(int visibility);
		public abstract void setHomeVisibility(int visibility);
		public abstract void setSearchVisibility(int visibility);
		public abstract void setSortVisibility(int visibility);
		public abstract void setViewToggleVisibility(int visibility);
		public abstract void setAddVisibility(int visibility);
		public abstract void setDeleteVisibility(int visibility);
		public abstract void setMoveVisibility(int visibility);
		public abstract void setShareVisibility(int visibility);
		public abstract void setRenameVisibility(int visibility);
		public abstract void setInfoVisibility(int visibility);
		public abstract void showMessage(CharSequence message);
	}

	protected Host activity;
	protected boolean gridMode;
	private boolean selectionMode;

	protected RelativeLayout headerLayout;
	protected TextView titleView;
	protected TextView subtitleView;
	protected ImageView iconView;

	protected ListView starredList;
	protected GridView starredGrid;
	protected ArrayList<AppEntry> starredItems = new ArrayList<AppEntry>();
	protected StarredListAdapter starredListAdapter;
	protected StarredGridAdapter starredGridAdapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the activity extends Host, and all later calls
		// rely on it.
		this.activity = (Host) activity;
	}

	protected Context getHostContext() {
		return activity;
	}

	protected abstract String getTitleText();

	protected abstract void refreshContent();

	public abstract void reloadData();

	// ----- header -----

	protected void setupHeader() {
		if (headerLayout != null) {
			// The subtitle is looked up inside headerLayout, so a page must set headerLayout
			// before calling this. Otherwise updateHeader and setSubtitleVisibility do nothing.
			subtitleView = (TextView) headerLayout.findViewById(R.id.header_subtitle);
		}
		if (iconView != null) {
			iconView.setImageResource(ExplorerResources.DrawableRes.file_item_folder);
		}
	}

	/** The subtitle counts the documents shown. */
	protected void updateHeader() {
		if (subtitleView != null) {
			// The count is the size of starredItems, e.g. three documents format header_item_count
			// with 3.
			subtitleView.setText(activity.getString(R.string.header_item_count, starredItems.size()));
		}
	}

	protected void setHeaderVisibility(int visibility) {
		if (headerLayout != null) {
			headerLayout.setVisibility(visibility);
		}
	}

	protected void setTitle(CharSequence title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	protected void setSubtitleVisibility(int visibility) {
		if (subtitleView != null) {
			subtitleView.setVisibility(visibility);
		}
	}

	// ----- documents and selection -----

	/** Reads the documents again and shows them in both views, keeping the selection mode. */
	public void refreshAll() {
		reloadData();
		// Fresh adapters are built on every refresh, both wrapping starredItems. The current
		// selection mode is copied in so a refresh made during selection keeps the check boxes
		// shown.
		starredListAdapter = new StarredListAdapter(getHostContext(), starredItems);
		starredGridAdapter = new StarredGridAdapter(getHostContext(), starredItems);
		starredListAdapter.setSelectionMode(selectionMode);
		starredGridAdapter.setSelectionMode(selectionMode);
		if (starredList != null) {
			starredList.setAdapter(starredListAdapter);
		}
		if (starredGrid != null) {
			starredGrid.setAdapter(starredGridAdapter);
		}
		updateHeader();
	}

	public ArrayList<AppEntry> getSelectedItems() {
		// Only the list adapter is asked. Before the first refreshAll there is no adapter and the
		// result is null.
		return starredListAdapter == null ? null : starredListAdapter.getSelected();
	}

	public boolean isSelectionMode() {
		return selectionMode;
	}

	public void toggleSelectionMode() {
		selectionMode = !selectionMode;
		if (!selectionMode) {
			// Leaving selection mode clears every check, so the next selection starts empty.
			for (AppEntry entry : starredItems) {
				entry.setChecked(false);
			}
			showNormalActions();
		} else {
			showSelectionActions();
		}
		// Both adapters are used without a null check, so this needs refreshAll to have run.
		starredListAdapter.setSelectionMode(selectionMode);
		starredGridAdapter.setSelectionMode(selectionMode);
		starredListAdapter.notifyDataSetChanged();
		starredGridAdapter.notifyDataSetChanged();
	}

	/** The actions with nothing selected; a page shows the ones it offers. */
	public abstract void showNormalActions();

	/** The actions for selected documents; a page shows the ones it offers. */
	public void showSelectionActions() {
		activity.setFilterVisibility(View.GONE);
		activity.setBackEnabled(true);
	}

	public abstract void confirmDelete();

	public abstract void deleteSelectedItems();

	public abstract void unstarSelectedItems();

	/** The one selected document takes the new name; its star follows it. */
	public void onRenamed(String newName) {
		ArrayList<AppEntry> selected = getSelectedItems();
		// Renaming needs exactly one selected document. With none or several, nothing happens, not
		// even a reload.
		if (selected == null || selected.size() != 1) {
			return;
		}
		AppEntry entry = selected.get(0);
		// The entry's state is captured before renameTo, so the star stored under its old path can
		// be removed afterwards.
		AppEntry old = AppEntry.of(entry);
		FileItem target = new FileItem();
		// The new name stays in the same folder, e.g. parent /sdcard/docs and name b.docx give
		// /sdcard/docs/b.docx.
		target.setPath(new File(entry.getParentPath(), newName).getAbsolutePath());
		// The star is moved only if the rename succeeds. The lists are reloaded either way.
		if (entry.renameTo(target)) {
			StarredFiles stars = new StarredFiles();
			stars.loadStarredFiles(getHostContext());
			stars.unstar(old, getHostContext());
			stars.star(entry, getHostContext());
		}
		reloadData();
		refreshAll();
		refreshContent();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes starredItems, the list both views show.
		AppEntry entry = starredItems.get(position);
		if (selectionMode) {
			// In selection mode a tap flips the check. Both views are redrawn because they show
			// the same entries.
			entry.setChecked(!entry.isChecked());
			starredListAdapter.notifyDataSetChanged();
			starredGridAdapter.notifyDataSetChanged();
		} else {
			// Outside selection mode a tap opens the document.
			FileHelper.openFile(activity, entry, new RecentFileManager().createThumbnailPath(activity));
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (selectionMode) {
			// A long press during selection does nothing and is not reported as handled.
			return false;
		}
		// Entering selection clears nothing, so the pressed document becomes the first one
		// checked.
		toggleSelectionMode();
		starredItems.get(position).setChecked(true);
		starredListAdapter.notifyDataSetChanged();
		starredGridAdapter.notifyDataSetChanged();
		return true;
	}
}
