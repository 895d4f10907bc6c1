/*
 * Supplies a grid of templates. Each cell shows a thumbnail decoded from the template's raw
 * resource and the template's title. Cells are recycled through a view holder kept in the view's
 * tag.
 */
package com.lanrobex.office.explorer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.office.explorer.ExplorerResources;
import com.lanrobex.office.explorer.model.Template;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class NewFileGridAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * The caller's list is kept by reference, so later changes to it appear once the grid is
	 * notified; item ids are simply positions.
	 */
	private ArrayList<Template> files;

	public NewFileGridAdapter(Context context, ArrayList<Template> files)
	{
		this.context = context;
		this.files = files;
	}

	@Override
	public int getCount()
	{
		return files.size();
	}

	@Override
	public Object getItem(int position)
	{
		return files.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		NewFileViewHolder holder;

		// Only a fresh view is inflated and searched for its children; a recycled view already
		// carries its holder as its tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(ExplorerResources.LayoutRes.explorer_new_file_grid_item, null);
			holder = new NewFileViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(ExplorerResources.IdRes.file_thumbnail);
			holder.name = (TextView) convertView.findViewById(ExplorerResources.IdRes.file_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (NewFileViewHolder) convertView.getTag();
		}

		Template template = files.get(position);

		// The thumbnail is decoded again from the raw resource on every call, with no caching. The
		// stream is closed in the finally block even if decoding throws, and an IOException from
		// close is ignored.
		InputStream in = context.getResources().openRawResource(template.getRawResId());
		Bitmap bitmap;
		try
		{
			bitmap = BitmapFactory.decodeStream(in);
		}
		finally
		{
			try
			{
				in.close();
			}
			catch (IOException e)
			{
			}
		}

		holder.thumbnail.setImageBitmap(bitmap);
		holder.name.setText(template.getTitle());

		return convertView;
	}

	private class NewFileViewHolder
	{
		ImageView thumbnail;
		TextView name;
	}
}
