/*
 * Provides a fixed list of seventeen icon rows for an Android AdapterView. The constructor loads
 * every drawable once and tags each with one of four type codes. getView turns each row into a
 * TextView with no text and the icon as its left drawable. The row's ListItem is stored as the
 * view's tag, so a click handler can read the row's type from the view.
 */
package com.lanrobex.office.word.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrobex.office.word.AppResources;

import java.util.ArrayList;

public class IconListAdapter extends BaseAdapter {
	/**
	 * One row: the drawable to show and its type code, one of the TYPE_ constants.
	 */
	public class ListItem {
		public final Drawable icon;
		public final int type;

		public ListItem(Resources res, int iconId, int type) {
			// An id of -1 marks a row with no icon, so icon stays null and getView draws no
			// compound drawable.
			if (iconId != -1) {
				this.icon = res.getDrawable(iconId);
			} else {
				this.icon = null;
			}
			this.type = type;
		}
	}

	public static final int TYPE_NONE = 0;
	public static final int TYPE_SIMPLE = 1;
	public static final int TYPE_SPLIT = 2;
	public static final int TYPE_GROUP = 3;

	/**
	 * Filled only by the constructor and never changed afterwards, so positions stay fixed: 0–1
	 * are TYPE_NONE, 2 is TYPE_SIMPLE, 3 is TYPE_SPLIT and 4–16 are TYPE_GROUP.
	 */
	private final ArrayList<ListItem> items = new ArrayList<ListItem>();

	private final LayoutInflater inflater;

	public IconListAdapter(Context context) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Resources res = context.getResources();
		items.add(new ListItem(res, AppResources.DrawableIds.noneFirstIcon, TYPE_NONE));
		items.add(new ListItem(res, AppResources.DrawableIds.noneSecondIcon, TYPE_NONE));
		items.add(new ListItem(res, AppResources.DrawableIds.simpleIcon, TYPE_SIMPLE));

		items.add(new ListItem(res, AppResources.DrawableIds.splitIcon, TYPE_SPLIT));

		items.add(new ListItem(res, AppResources.DrawableIds.groupFirstIcon, TYPE_GROUP));
		items.add(new ListItem(res, AppResources.DrawableIds.groupSecondIcon, TYPE_GROUP));
		items.add(new ListItem(res, AppResources.DrawableIds.groupThirdIcon, TYPE_GROUP));
		items.add(new ListItem(res, AppResources.DrawableIds.groupFourthIcon, TYPE_GROUP));
		items.add(new ListItem(res, AppResources.DrawableIds.groupFifthIcon, TYPE_GROUP));
		items.add(new ListItem(res, AppResources.DrawableIds.groupSixthIcon, TYPE_GROUP));
		items.add(new ListItem(res, AppResources.DrawableIds.groupSeventhIcon, TYPE_GROUP));

		items.add(new ListItem(res, AppResources.DrawableIds.groupEighthIcon, TYPE_GROUP));

		items.add(new ListItem(res, AppResources.DrawableIds.groupNinthIcon, TYPE_GROUP));
		items.add(new ListItem(res, AppResources.DrawableIds.groupTenthIcon, TYPE_GROUP));
		items.add(new ListItem(res, AppResources.DrawableIds.groupEleventhIcon, TYPE_GROUP));
		items.add(new ListItem(res, AppResources.DrawableIds.groupTwelfthIcon, TYPE_GROUP));
		items.add(new ListItem(res, AppResources.DrawableIds.groupThirteenthIcon, TYPE_GROUP));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	/**
	 * The position serves as the id, which stays stable because the list never changes.
	 */
	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Reuses the recycled view when one is passed in. The inflated layout's root must be a
	 * TextView, because the view is cast directly. The text is cleared so only the icon shows, and
	 * the tag is set on every call so a recycled view never keeps the previous row's item.
	 */
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ListItem listItem = (ListItem) getItem(i);
		TextView txtView;
		if (view == null) {
			view = inflater.inflate(AppResources.LayoutIds.iconListItem,
					viewGroup, false);
		}
		txtView = (TextView) view;
		txtView.setTag(listItem);
		txtView.setText(null);
		txtView.setCompoundDrawablesWithIntrinsicBounds(listItem.icon, null,
				null, null);
		return txtView;
	}
}
