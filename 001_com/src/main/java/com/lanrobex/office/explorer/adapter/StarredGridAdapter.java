package com.lanrobex.office.explorer.adapter;

import android.content.Context;

import com.lanrobex.office.explorer.model.AppEntry;
import com.lanrobex.office.explorer.model.FileItem;

import java.util.ArrayList;

/**
 * The starred documents as a grid of icons; it shows the caller's list itself.
 */
public class StarredGridAdapter extends LocalGridAdapter {

	@SuppressWarnings("unchecked")
	public StarredGridAdapter(Context context, ArrayList<AppEntry> items) {
		super(context, (ArrayList<FileItem>) (ArrayList<?>) items);
	}
}
