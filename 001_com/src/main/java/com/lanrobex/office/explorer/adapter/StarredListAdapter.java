package com.lanrobex.office.explorer.adapter;

import android.content.Context;

import com.lanrobex.office.explorer.model.AppEntry;
import com.lanrobex.office.explorer.model.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The starred documents as a list; it shows the caller's list itself, so a removal from it shows.
 */
public class StarredListAdapter extends LocalListAdapter {

	@SuppressWarnings("unchecked")
	public StarredListAdapter(Context context, ArrayList<AppEntry> items) {
		super(context, (List<FileItem>) (List<?>) items);
	}

	@SuppressWarnings("unchecked")
	public ArrayList<AppEntry> getSelected() {
		return (ArrayList<AppEntry>) (ArrayList<?>) getSelectedItems();
	}
}
