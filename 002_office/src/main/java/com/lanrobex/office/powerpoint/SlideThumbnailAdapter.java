/*
 * Backs a list view of slide thumbnails from a list of image file paths, one row per path. Each
 * row shows the bitmap decoded from its path, or no image when the path is null. Its page number
 * is pageOffset plus the position, so with the default offset of 1, position 0 reads as 1.
 * Changing the offset notifies observers so the visible rows redraw.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class SlideThumbnailAdapter extends BaseAdapter
{

	private int pageOffset;
	private int selectedIndex = -1;

	private List thumbnailPaths;

	public SlideThumbnailAdapter(List thumbnailPaths)
	{
		this.thumbnailPaths = thumbnailPaths;
		this.pageOffset = 1;
	}

	public void setPageOffset(int pageOffset)
	{
		this.pageOffset = pageOffset;
		this.notifyDataSetChanged();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount()
	{
		return this.thumbnailPaths.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getItem(int position)
	{
		return this.thumbnailPaths.get(position);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Context context = parent.getContext();
		ResourceIdResolver idres = ResourceIdResolver.of(context);
		
		// A row is inflated only when no recycled view is offered; otherwise convertView is
		// reused.
		if(convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			idres.noop(R.layout.powerpoint_thumbnail);
			convertView = inflater.inflate(idres.getLayoutId("powerpoint_thumbnail"), null);
		}
		idres.noop(R.id.slide_thumbnail_image);
		ImageView imageView = (ImageView)convertView.findViewById(idres.getIdId("slide_thumbnail_image"));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Clearing the image first keeps a recycled row from showing an earlier slide's image when
		// this path is null.
		imageView.setImageBitmap(null);
		if (thumbnailPaths.get(position) != null) {
			// The file is decoded again on every bind; this adapter keeps no bitmap cache.
			imageView.setImageBitmap(BitmapFactory.decodeFile((String) thumbnailPaths.get(position)));
		}
		
		idres.noop(R.id.slide_thumbnail_page_number);
		TextView numberView = (TextView)convertView.findViewById(idres.getIdId("slide_thumbnail_page_number"));
		numberView.setText(String.valueOf(pageOffset + position));
		return convertView;
	}
}
