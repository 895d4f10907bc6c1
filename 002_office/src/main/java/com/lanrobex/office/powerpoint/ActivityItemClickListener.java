/*
 * Maps a tap on a list row to a slide request on the activity.
 */
package com.lanrobex.office.powerpoint;

import android.view.View;
import android.widget.AdapterView;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
	final PowerPointActivityContent activity;
	
	ActivityItemClickListener(PowerPointActivityContent activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// The row position is offset by minSlide: with minSlide 1, position 0 requests slide 1 and
		// position 2 requests slide 3.
		activity.requestSlide(activity.minSlide + position);
	}
}
