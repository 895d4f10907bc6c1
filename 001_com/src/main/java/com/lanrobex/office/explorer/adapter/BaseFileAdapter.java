/*
 * Common base for file adapters. It holds the item list and a selection-mode flag, and answers
 * count, item and id queries from the list, with each id equal to its position. Subclasses supply
 * getView and read the flag to draw checked state, while the checked state itself lives on each
 * FileItem.
 */
package com.lanrobex.office.explorer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrobex.office.explorer.model.FileItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFileAdapter extends BaseAdapter {

    protected final Context context;
    protected LayoutInflater inflater;
    protected List<FileItem> items;
    protected boolean selectionMode;

    public BaseFileAdapter(Context context, List<FileItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    /**
     * Returns a new list of checked items in list order; the list is empty when nothing is
     * checked.
     */
    public ArrayList<FileItem> getSelectedItems() {
        ArrayList<FileItem> result = new ArrayList<FileItem>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                result.add(items.get(i));
            }
        }
        return result;
    }

    /**
     * Unchecks every item but leaves selectionMode unchanged.
     */
    public void clearSelection() {
    	for (int i = 0; i < items.size(); i++) {
    		FileItem item = items.get(i);
    		item.setChecked(false);
    	}
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
