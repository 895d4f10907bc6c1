/*
 * Adapter for the main menu's fixed seven rows: init, called from the constructor, fills three
 * parallel arrays of title text, description text and icon resource, all indexed by row position.
 * getView binds one entry of each array into a possibly recycled row view, and getItem returns the
 * title. Row order must match the position switch in OfficePanel, where 0 opens recent files and 6
 * opens the update checker.
 */
package com.lanrobex.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class OfficeListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mCtx;

	/**
	 * Row count; every array is sized by it and getCount returns it, so adding a row means raising
	 * this and filling the new index in init.
	 */
	private final int size = 7;

	private String[] titles = new String[size];
	private String[] details = new String[size];
	private int[] imgIDs = new int[size];

	public OfficeListAdapter(Context ctx) {
		mCtx = ctx;
		mInflater = LayoutInflater.from(ctx);
		init();
	}

	@Override
	public int getCount() {
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns the title string for the position, e.g. position 2 gives the local-files title.
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A fresh row is inflated and its three child views cached in a ViewHolder stored as the
		// tag; a recycled row reuses that holder and skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.public_office_list_row, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.office_list_icon);
			holder.title = (TextView) convertView.findViewById(R.id.office_list_title);
			holder.detail = (TextView) convertView.findViewById(R.id.office_list_detail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(imgIDs[position]);
		holder.title.setText(titles[position]);
		holder.detail.setText(details[position]);
		return convertView;
	}
	
	private void init(){
		//显示描述信息设置
		details[0] = mCtx.getString(R.string.office_panel_desc_recent);
		details[1] = mCtx.getString(R.string.office_panel_desc_star);
		details[2] = mCtx.getString(R.string.office_panel_desc_local);
		details[3] = mCtx.getString(R.string.office_panel_desc_gdocs);
		details[4] = mCtx.getString(R.string.office_panel_desc_dropbox);
		details[5] = mCtx.getString(R.string.office_panel_desc_search);
		details[6] = mCtx.getString(R.string.office_panel_desc_upgrade);
		
		//主标题设置
		titles[0] = mCtx.getString(R.string.office_panel_recent_file);
		titles[1] = mCtx.getString(R.string.office_panel_star_file);
		titles[2] = mCtx.getString(R.string.office_panel_local_file);
		titles[3] = mCtx.getString(R.string.office_panel_gdocs);
		titles[4] = mCtx.getString(R.string.office_panel_dropbox);
		titles[5] = mCtx.getString(R.string.office_panel_search);
		titles[6] = mCtx.getString(R.string.office_panel_upgrade);
		
		//图标设置
		imgIDs[0] = R.drawable.public_panel_icon_recent;
		imgIDs[1] = R.drawable.public_panel_icon_star;
		imgIDs[2] = R.drawable.public_panel_icon_local;
		imgIDs[3] = R.drawable.public_panel_icon_gdocs;
		imgIDs[4] = R.drawable.public_panel_icon_dropbox;
		imgIDs[5] = R.drawable.public_panel_icon_search;
		imgIDs[6] = R.drawable.public_panel_icon_update;
	}

	private class ViewHolder {
		ImageView icon;
		TextView title;
		TextView detail;
	}
}
