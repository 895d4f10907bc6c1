/*
 * Consumes touches on its view while the note drawer is open, and lets them pass through while it
 * is closed.
 */
package com.lanrobex.office.powerpoint;

import android.view.MotionEvent;
import android.view.View;

class DrawerTouchListener implements View.OnTouchListener {
	final PowerPointActivityContent activity;
	
	DrawerTouchListener(PowerPointActivityContent activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.noteDrawer.isOpened();
	}
}
