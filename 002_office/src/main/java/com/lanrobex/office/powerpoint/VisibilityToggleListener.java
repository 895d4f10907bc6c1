/*
 * Shows the activity's navigator when the button is checked and hides it when unchecked.
 */
package com.lanrobex.office.powerpoint;

import android.view.View;
import android.widget.CompoundButton;

class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
	final PowerPointActivityContent activity;
	
	VisibilityToggleListener(PowerPointActivityContent activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.navigator.setVisibility(View.VISIBLE);
		} else {
			// Unlike INVISIBLE, GONE also removes the navigator from layout, so the surrounding
			// views take its space.
			activity.navigator.setVisibility(View.GONE);
		}
	}
}
