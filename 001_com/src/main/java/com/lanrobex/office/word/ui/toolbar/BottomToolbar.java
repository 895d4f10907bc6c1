/*
 * Builds a sideways-scrolling strip of icon-and-label item views with divider images between them,
 * and slides the strip in or out by changing its own bottom margin. setToolItems makes one
 * ToolbarItemView per ToolItem and sends every click to the one OnToolbarItemClickListener. show
 * animates the margin to zero over posted frames, while hide sets it at once to minus the measured
 * height and first cancels any show step still pending. Both cast getLayoutParams to
 * MarginLayoutParams, so the view must already sit in a parent that gives it margin params.
 */
package com.lanrobex.office.word.ui.toolbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.widget.Scroller;
import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.helper.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the bottom action bar, which appears at the bottom of
 * the screen and consists of icons with labels below them.
 */
public abstract class BottomToolbar extends FrameLayout {
	
	/**
	 * Represents a setup {@linkplain BottomToolbar}'s item.
	 */
	public static class ToolItem {

		private int iconRes;
		private int labelRes;

		public ToolItem(int iconRes, int labelRes) {
			this.iconRes = iconRes;
			this.labelRes = labelRes;
		}

		public int getIconRes() {
			return iconRes;
		}

		public int getLabelRes() {
			return labelRes;
		}
	}

	/**
	 * Holds the item views and dividers in display order; the scroll view wraps it so items wider
	 * than the screen can be scrolled sideways.
	 */
	private LinearLayout itemContainer;
	private HorizontalScrollView scrollView;

	/** The step of show still posted, if any; hide removes it. */
	private Runnable showing;

	/**
	 * List of {@linkplain BottomToolbar}'s items.
	 */
	private final List<ToolbarItemView> items;

	/**
	 * Listener for click events on {@linkplain BottomToolbar}'s items.
	 */
	public interface OnToolbarItemClickListener {
		public void onItemClick(ToolbarItemView item);
	}

	private OnToolbarItemClickListener listener;

	public BottomToolbar(Context c) {
		super(c);
		setBackgroundColor(0xFF3FB9FF);
		setPadding(0, (int) UiUtils.dimenToPixels(c, 3), 0, 0);
		itemContainer = new LinearLayout(c);
		itemContainer.setOrientation(LinearLayout.HORIZONTAL);
		itemContainer.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		scrollView = new HorizontalScrollView(c);
		scrollView
				.setBackgroundResource(WordResourceIds.DrawableIds.word_bg_bottom_toolbar);
		scrollView.setFillViewport(true);
		scrollView.setHorizontalScrollBarEnabled(false);
		scrollView.addView(itemContainer);
		scrollView.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		addView(scrollView);

		items = new ArrayList<ToolbarItemView>();
	}

	public void setOnToolbarItemClickListener(OnToolbarItemClickListener l) {
		this.listener = l;
	}

	/**
	 * Replaces any earlier items, because both the lookup list and the container are cleared
	 * first. With n items the container gets n-1 dividers; for example, 23 items give 45 children.
	 * Container indices therefore differ from positions in items, and an empty array leaves the
	 * strip empty.
	 */
	public void setToolItems(ToolItem[] items) {
		this.items.clear();
		itemContainer.removeAllViews();

		final int itemCount = items.length;
		for (int i = 0; i < itemCount; i++) {
			ToolItem item = items[i];
			final ToolbarItemView itemView = new ToolbarItemView(
					getContext(), item);
			// The listener field is read at click time, so it may be set before or after the
			// items; with no listener set a click does nothing.
			itemView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick(itemView);
					}
				}
			});
			
			itemView
					.setLayoutParams(new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
			itemContainer.addView(itemView);
			this.items.add(itemView);

			if (i != itemCount - 1) {
				ImageView divider = new ImageView(getContext());
				divider
						.setImageResource(WordResourceIds.DrawableIds.word_bottom_toolbar_divider);
				itemContainer.addView(divider);
			}
		}
	}

	/**
	 * Compares by reference, not equals, so the caller must pass the very ToolItem object given to
	 * setToolItems; returns null when no view matches.
	 */
	public ToolbarItemView getItemView(ToolItem item) {
		for (ToolbarItemView view : items) {
			if (view.getToolItem() == item) {
				return view;
			}
		}

		return null;
	}

	public int getIntrinsicHeight() {
		// UNSPECIFIED in both directions gives the natural height whatever the parent allows; it
		// also overwrites the measured size until the next layout pass.
		int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		measure(w, w);
		return getMeasuredHeight();
	}

	public void show() {
		final Scroller anim = new Scroller(getContext());
		final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
		final int origin = lp.bottomMargin;
		// Scrolls Y from the current margin to zero over 500 ms; after hide set the margin to
		// -120, dy is 120, so the margin runs from -120 up to 0.
		anim.startScroll(0, origin, 0, -origin, 500);

		// Moves the bottom margin towards zero, one step per posted frame.
		post(showing = new Runnable() {

			@Override
			public void run() {
				// The Y value is applied even when this returns false, by which time it has
				// reached the final 0; only true posts another step.
				boolean cont = anim.computeScrollOffset();
				lp.bottomMargin = anim.getCurrY();
				setLayoutParams(lp);
				requestLayout();
				if (cont) {
					post(this);
				}
			}
		});
	}

	public void hide() {
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
		// a show still sliding in would move the margin back towards zero
		removeCallbacks(showing);
		// Moves the strip down by its whole height with no animation, for example a margin of -120
		// for a strip that measures 120 pixels.
		lp.bottomMargin = -getIntrinsicHeight();
		setLayoutParams(lp);
		requestLayout();
	}
}
