/*
 * Wraps an inflated action bar layout in a RelativeLayout and exposes its title text, its menu
 * icon's visibility and a row of action buttons. Each action is an ActionItem stored as the tag of
 * its inflated item view. The bar is every item's click listener and passes each click on to the
 * tagged item's performAction. PageActionItem is one such action, which switches a ViewPager to a
 * fixed page.
 */
package com.lanrobex.office.explorer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrobex.office.explorer.ExplorerResources;

public class ActionBar extends RelativeLayout implements View.OnClickListener {

	private RelativeLayout bar;
	private TextView titleView;
	private LinearLayout actionsLayout;
	private ImageView menuView;
	private LayoutInflater inflater;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added, so the bar becomes this layout's child and the
		// three lookups below search inside it.
		bar = (RelativeLayout) inflater.inflate(ExplorerResources.LayoutRes.explorer_actionbar, null);
		addView(bar);

		titleView = (TextView) bar.findViewById(ExplorerResources.IdRes.actionbar_title);
		actionsLayout = (LinearLayout) bar.findViewById(ExplorerResources.IdRes.actionbar_actions);
		menuView = (ImageView) bar.findViewById(ExplorerResources.IdRes.actionbar_menu);

		TypedArray a = context.obtainStyledAttributes(attrs, ExplorerResources.StyleableRes.ActionBar);
		// Index 0 is the first attribute of the ActionBar styleable. A title given there in XML is
		// applied now, and with none given setTitle is not called.
		String title = a.getString(0);
		if (title != null) {
			setTitle(title);
		}
		a.recycle();
	}

	public void setMenuVisibility(int visibility) {
		menuView.setVisibility(visibility);
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public void setOnTitleClickListener(OnClickListener listener) {
		titleView.setOnClickListener(listener);
	}

	/**
	 * Only views made by createActionView carry an ActionItem tag here, and any other view passed
	 * in is ignored.
	 */
	public void onClick(View view) {
		Object tag = view.getTag();
		if (tag instanceof ActionItem) {
			ActionItem item = (ActionItem) tag;
			item.performAction(view);
		}
	}

	public void addAction(ActionItem action) {
		// Appends at the end, because the child count is one past the last index.
		addAction(action, actionsLayout.getChildCount());
	}

	public void addAction(ActionItem action, int index) {
		actionsLayout.addView(createActionView(action), index);
	}

	public int getActionCount() {
		return actionsLayout.getChildCount();
	}

	private View createActionView(ActionItem action) {
		// Inflating with actionsLayout as parent but attachToRoot false keeps the item's XML
		// layout parameters, and addAction attaches it at the chosen index.
		View actionLayout = inflater.inflate(ExplorerResources.LayoutRes.explorer_actionbar_item, actionsLayout, false);
		ImageButton actionView = (ImageButton) actionLayout
				.findViewById(ExplorerResources.IdRes.actionbar_item);
		actionView.setImageResource(action.getIconRes());
		// The tag and the listener go on the item's root view, so that root, not the inner
		// ImageButton, is the view handed to performAction.
		actionLayout.setTag(action);
		actionLayout.setOnClickListener(this);
		return actionLayout;
	}

	public interface ActionItem {
		public int getIconRes();

		public void performAction(View view);
	}

	public static abstract class BaseActionItem implements ActionItem {

		private final int iconRes;

		public BaseActionItem(int iconRes) {
			this.iconRes = iconRes;
		}

		public int getIconRes() {
			return iconRes;
		}
	}

	public static class PageActionItem extends BaseActionItem {

		private ViewPager pager;
		private int page;

		public PageActionItem(ViewPager pager, int page, int iconRes) {
			super(iconRes);
			this.pager = pager;
			this.page = page;
		}

		public void performAction(View view) {
			pager.setCurrentItem(page);
		}

	}

}
