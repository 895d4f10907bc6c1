/*
 * Turns the row strings built by ChmContent into icon-and-text rows, picking the icon from each
 * string's ending and trimming that marker from the displayed text. The three icons are decoded
 * once per adapter instance.
 */
package com.lanrobex.edit.chm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.resources.AppResources;

import java.util.Vector;

public class ChmEntryAdapter extends BaseAdapter {

	Context context;
	int layoutResourceId;
	Vector<String> items;
	LayoutInflater inf;
	private Bitmap chapterIcon;
	private Bitmap dirIcon;
	private Bitmap openDirIcon;

	public ChmEntryAdapter(Context context, int layoutResourceId,
			Vector<String> items) {
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.items = items;
		this.inf=LayoutInflater.from(context);
		this.chapterIcon=BitmapFactory.decodeResource(context.getResources(), AppResources.Drawables.chm_chapter);
		this.dirIcon=BitmapFactory.decodeResource(context.getResources(), AppResources.Drawables.chm_dir);
		this.openDirIcon=BitmapFactory.decodeResource(context.getResources(), AppResources.Drawables.chm_open_dir);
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
		// Ids are simply positions, and nothing is tracked across adapter rebuilds.
		return position;
	}

	/**
	 * Reuses convertView when one is given, otherwise inflates the row layout. Either way both the
	 * icon and the text are reset, because a recycled row may still carry another entry's icon.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inf.inflate(layoutResourceId, null);
		}
		String text=items.get(position);
		ImageView imageView=(ImageView) view.findViewById(AppResources.Ids.iv);
		// Checked before the plain "/" case, which would also match. Only the final slash is
		// removed, so "/../" is shown as "/..".
		if(text.endsWith("/../")){
			imageView.setImageBitmap(this.openDirIcon);
			text=text.substring(0,text.length()-1);
		}else {
			// A child with children, such as "Intro/", gets the folder icon and the text "Intro".
			if(text.endsWith("/")){
				imageView.setImageBitmap(this.dirIcon);
				text=text.substring(0,text.length()-1);
			}else{
				imageView.setImageBitmap(this.chapterIcon);
			}
		}		
		TextView textView = (TextView) view.findViewById(AppResources.Ids.tv);
		textView.setText(text);
		return view;
	}
}
