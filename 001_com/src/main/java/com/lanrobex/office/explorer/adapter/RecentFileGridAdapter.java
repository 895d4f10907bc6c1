/*
 * Shows recent files in a grid that may be led by a new-document cell. In mode 0 every item
 * position is shifted by one to make room for that cell; any other mode maps positions straight to
 * items. A file cell shows a thumbnail loaded from the path in the file's label when that file
 * exists, or else an icon chosen by FileHelper. It also shows the name and the formatted modified
 * date, and it is highlighted when selection mode is on and the file is checked. Views are
 * recycled through a holder stored in the view's tag.
 */
package com.lanrobex.office.explorer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrobex.office.explorer.ExplorerResources;
import com.lanrobex.office.explorer.common.BitmapCache;
import com.lanrobex.office.explorer.common.FileUtils;
import com.lanrobex.office.explorer.model.LocalFile;
import com.lanrobex.office.explorer.c.sort.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class RecentFileGridAdapter extends BaseFileAdapter
{

	/**
	 * Built once per adapter from its context and used to load the thumbnail of every file whose
	 * label path exists.
	 */
	private BitmapCache thumbnailLoader;
	private int mode;
	/**
	 * Static, so selection mode is shared by every instance of this adapter: switching it through
	 * one grid changes how all of them draw checked files.
	 */
	protected static boolean editMode;

	public RecentFileGridAdapter(Context context, ArrayList items, int mode)
	{
		super(context, items);
		this.mode = mode;
		thumbnailLoader = new BitmapCache(context);
	}

	@Override
	public void setSelectionMode(boolean editMode)
	{
		RecentFileGridAdapter.editMode = editMode;
	}

	@Override
	public boolean isSelectionMode()
	{
		return RecentFileGridAdapter.editMode;
	}

	// In mode 0 the first cell is the "new document" entry.
	@Override
	public int getCount()
	{
		return mode == 0 ? items.size() + 1 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Example in mode 0 with three items: position 0 gives null for the new-document cell and
		// position 3 gives items.get(2). In any other mode, position 2 gives items.get(2).
		return mode == 0 ? (position == 0 ? null : items.get(position - 1)) : items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		RecentViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(ExplorerResources.LayoutRes.explorer_recent_file_grid_item, null);
			holder = new RecentViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(ExplorerResources.IdRes.file_thumbnail);
			holder.name = (TextView) convertView.findViewById(ExplorerResources.IdRes.file_name);
			holder.date = (TextView) convertView.findViewById(ExplorerResources.IdRes.file_date);
			convertView.setTag(holder);
		}
		else
		{
			holder = (RecentViewHolder) convertView.getTag();
		}
		// The new-document cell resets its icon scaling, background, name colour, ellipsize and
		// date text because a recycled view may still show a file's thumbnail, highlight or date.
		if (position == 0 && mode == 0)
		{
			holder.thumbnail.setImageResource(ExplorerResources.DrawableRes.explorer_icon_newfile);
			holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
			holder.thumbnail.setBackgroundColor(context.getResources().getColor(ExplorerResources.ColorRes.null_color));
			convertView.setBackgroundColor(context.getResources().getColor(ExplorerResources.ColorRes.null_color));
			holder.name.setEllipsize(null);
			holder.name.setText(context.getResources().getString(ExplorerResources.StringRes.explorer_new_document));
			holder.name.setTextColor(context.getResources().getColor(ExplorerResources.ColorRes.text_color));
			holder.date.setText("");
		}
		else
		{
			LocalFile file;
			// Same position mapping as getItem; items must hold LocalFile objects or the cast
			// throws ClassCastException.
			if (mode == 0)
				file = (LocalFile) items.get(position - 1);
			else
				file = (LocalFile) items.get(position);

			String imageUrl = file.getLabel();
			File iconFile = new File(imageUrl);
			int iconResId;
			// An existing label file is stretched to fill the cell, while the type icon is centred
			// at its own size. Both branches set the scale type because a recycled view keeps the
			// last one it was given.
			if (iconFile.exists())
			{
				Bitmap bitmap = thumbnailLoader.loadBitmap(imageUrl);
				holder.thumbnail.setImageBitmap(bitmap);
				holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			else
			{
				iconResId = FileHelper.getRecentIconRes(file);
				holder.thumbnail.setImageResource(iconResId);
				holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
			}
			// Set for every file cell, replacing the null-colour background that the new-document
			// cell leaves on the thumbnail.
			holder.thumbnail.setBackgroundResource(ExplorerResources.DrawableRes.template_blank);
			holder.name.setText(file.getName());
			Date modifiedDate = file.getModifiedDate();
			// A null date clears the text so that a recycled cell does not keep another file's
			// date.
			if (modifiedDate == null)
			{
				holder.date.setText("");
			}
			else
			{
				holder.date.setText(FileUtils.formatDate(modifiedDate));
			}
			// Both branches set the background and both text colours, so a recycled view never
			// keeps a highlight it had for another file.
			if (RecentFileGridAdapter.editMode && file.isChecked())
			{
				convertView.setBackgroundColor(context.getResources().getColor(ExplorerResources.ColorRes.text_color));
				holder.name.setTextColor(context.getResources().getColor(ExplorerResources.ColorRes.pure_white));
				holder.date.setTextColor(context.getResources().getColor(ExplorerResources.ColorRes.pure_white));
			}
			else
			{
				convertView.setBackgroundColor(context.getResources().getColor(ExplorerResources.ColorRes.null_color));
				holder.name.setTextColor(context.getResources().getColor(ExplorerResources.ColorRes.text_color));
				holder.date.setTextColor(context.getResources().getColor(ExplorerResources.ColorRes.text_color));
			}
		}
		return convertView;
	}

	private class RecentViewHolder
	{

		ImageView thumbnail;
		TextView name;
		TextView date;
	}
}
