/*
 * Makes a two-state toggle that drives a BottomToolbar: checked shows it and unchecked hides it. A
 * click logs an analytics event and flips the state through setChecked, which also refreshes the
 * icon's checked look. The toolbar moves only once one has been given through setToolbar.
 */
package com.lanrobex.office.word.ui.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.helper.WordAnalytics;

/**
 * View responsible for hiding and showing {@linkplain BottomToolbar}.
 * 
 * @see BottomToolbar
 */
public class ToolbarSwitch extends ImageView {

	private final Drawable switchIcon;

	private boolean checked;

	private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

	private BottomToolbar toolbar;

	public ToolbarSwitch(Context context) {
		super(context);

		setClickable(true);
		
		this.switchIcon = context.getResources().getDrawable(
				WordResourceIds.DrawableIds.word_bottom_toolbar_switch);
		setImageDrawable(switchIcon);

		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// checked still holds the old value here, so the event reads hide when the toolbar
				// is about to be hidden.
				WordAnalytics.logUserEvent("other-toolbar-" + (checked ? "hide" : "show"));
				setChecked(!checked);
			}
		});
	}

	public void setToolbar(BottomToolbar toolbar) {
		this.toolbar = toolbar;
	}

	public void fadeIn() {
		startAnimation(AnimationUtils.loadAnimation(getContext(),
				android.R.anim.fade_in));
		setVisibility(View.VISIBLE);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		// Only a real change does anything, so setting the current value again neither restarts
		// show nor repeats hide; with no toolbar set, only the look changes.
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();

			if (toolbar != null) {
				if (this.checked) {
					toolbar.show();
				} else {
					toolbar.hide();
				}
			}
		}
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}
		return drawableState;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Called from the super constructor before the icon is assigned.
		if (switchIcon != null) {
			// Passes the state, including state_checked from onCreateDrawableState, to the icon so
			// a state-list drawable can pick its checked image.
			int[] state = getDrawableState();
			switchIcon.setState(state);
			invalidate();
		}
	}
}
