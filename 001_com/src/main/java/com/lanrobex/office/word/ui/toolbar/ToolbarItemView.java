/*
 * Stacks an icon above a single-line label as one clickable column and keeps the ToolItem it was
 * built from, so the toolbar can find the view again by that item. A checked flag is folded into
 * the drawable state, so state-aware drawables show a checked item as pressed.
 */
package com.lanrobex.office.word.ui.toolbar;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.office.word.helper.UiUtils;

/**
 * Bottom Toolbar's item view.
 * 
 * @see BottomToolbar
 */
public class ToolbarItemView extends LinearLayout {

	/**
	 * Merged in only while checked; because it reuses the pressed state, a checked item looks the
	 * same as one being pressed.
	 */
	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_pressed };

	private BottomToolbar.ToolItem toolItem;
	private ImageView icon;
	private TextView label;

	private boolean checked = false;

	public ToolbarItemView(Context context, BottomToolbar.ToolItem item) {
		super(context);

		setClickable(true);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		this.toolItem = item;

		icon = new ImageView(context);
		// Makes the icon follow the parent's drawable state, including checked-as-pressed; the
		// label does not.
		icon.setDuplicateParentStateEnabled(true);
		icon.setImageResource(this.toolItem.getIconRes());
		icon.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(icon);

		label = new TextView(context);
		label.setSingleLine();
		label.setText(this.toolItem.getLabelRes());
		label.setTextAppearance(context, android.R.style.TextAppearance_Small);
		label.setTextColor(0xFF000000);
		label.setGravity(Gravity.CENTER);
		label.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Gives items with short labels a width of at least 60 dp.
		label.setMinWidth(UiUtils.dpToPx(60));
		label.setPadding(UiUtils.dpToPx(2), UiUtils.dpToPx(1), UiUtils.dpToPx(2), UiUtils.dpToPx(1));
		addView(label);
	}

	public BottomToolbar.ToolItem getToolItem() {
		return toolItem;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		// refreshDrawableState re-runs onCreateDrawableState below, and that is what makes the new
		// value visible.
		this.checked = checked;
		refreshDrawableState();
	}
	
	public void setIcon(int resId) {
		icon.setImageResource(resId);
	}

	// A checked item is drawn in the pressed state.
	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Reserves one extra slot; mergeDrawableStates needs that free room to append the pressed
		// state.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (checked) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}
}
