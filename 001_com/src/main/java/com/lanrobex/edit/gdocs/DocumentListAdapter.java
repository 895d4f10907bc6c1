/*
 * Adapts a list of document entries for a list view and tracks a selection flag for each position
 * in a boolean array sized to the list. The array is allocated in the constructor and reset by
 * clearSelection. getSelectedItems returns the flagged entries in list order, or null when the
 * adapter holds no list. getView marks the parent focusable and clickable and returns the recycled
 * view it was given, unchanged.
 */
package com.lanrobex.edit.gdocs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class DocumentListAdapter extends BaseAdapter {
	List<api.wireless.gdata.docs.data.DocumentEntry> documents;
	LayoutInflater inflater;
	Context context;

	private boolean selectionEnabled = false;
	/**
	 * Indexed by position, with its length fixed at the list size when it was last allocated, so
	 * it is not resized when the shared list changes.
	 */
	private boolean[] selected;

	public DocumentListAdapter(Context context, List<api.wireless.gdata.docs.data.DocumentEntry> documents) {
		this.context = context;
		this.documents = documents;
		if (documents != null) {
			this.selected = new boolean[documents.size()];
		}
		this.inflater = LayoutInflater.from(context);
	}

	public void setSelectionEnabled(boolean isSelectionEnabled) {
		this.selectionEnabled = isSelectionEnabled;
	}

	public void clearSelection() {
		if (documents != null) {
			this.selected = new boolean[documents.size()];
		} else {
			selected = new boolean[0];
		}
	}

	public Object[] getSelectedItems() {
		if (documents != null) {
			ArrayList<api.wireless.gdata.docs.data.DocumentEntry> list = new ArrayList<api.wireless.gdata.docs.data.DocumentEntry>();
			for (int i = 0; i < selected.length; i++) {
				if (selected[i]) {
					list.add(documents.get(i));
				}
			}
			return list.toArray();
		} else {
			return null;
		}
	}

	public int getCount() {
		return documents.size();
	}

	public Object getItem(int position) {
		return documents.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		api.wireless.gdata.docs.data.DocumentEntry entry = documents.get(position);

		if (parent != null) {
			parent.setFocusable(true);
			parent.setClickable(true);
			parent.setLongClickable(true);
		}

		return convertView;
	}

	private void bindRow(View row, api.wireless.gdata.docs.data.DocumentEntry entry, int position) {
	}
}
