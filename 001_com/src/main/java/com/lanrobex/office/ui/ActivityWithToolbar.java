/*
 * Shows a popup toolbar when the user presses down on a chosen view and hides it again after the
 * platform's zoom-controls timeout. initToolbar must run first, since it binds the toolbar and
 * builds the hide runnable the handler posts. Each show restarts the hide delay, while disabling
 * cancels any pending hide and hides a shown toolbar.
 */
package com.lanrobex.office.ui;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class ActivityWithToolbar extends FileOpenActivity {
	protected boolean showOnTouch = true;
	protected boolean toolbarEnabled = true;
	
	protected PopupToolbar toolbar;
	protected Runnable hideRunnable;
	protected Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			
		}
	};
	
	private class ToolbarTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (showOnTouch && event.getAction() == MotionEvent.ACTION_DOWN) {
				showToolbar();
			}

			// Returning false leaves the touch unconsumed, so the touched view still handles it.
			return false;
		}

	}
	
	private void scheduleHide() {
		// Dropping the earlier post keeps a single pending hide, so repeated touches extend the
		// visible time.
		handler.removeCallbacks(hideRunnable);
		handler.postDelayed(hideRunnable, ViewConfiguration.getZoomControlsTimeout());
	}
	
	public void setToolbarEnabled(boolean enabled)
	{
		toolbarEnabled = enabled;
		if (!toolbarEnabled && toolbar != null && toolbar.isShown())
		{
			handler.removeCallbacks(hideRunnable);
			toolbar.hide();
		}		
	}
	
	public void initToolbar(int toolbarViewId, int toolbarMode, int touchViewId) {
		toolbar = (PopupToolbar) findViewById(toolbarViewId);
		toolbar.setMode(toolbarMode);
		View temp = findViewById(touchViewId);
		if (temp != null)
			temp.setOnTouchListener(new ToolbarTouchListener());
		hideRunnable = new Runnable() {
			public void run() {
				toolbar.hide();
			}
		};
	}
	
	protected boolean isToolbarShown() {
		return toolbar != null && toolbar.getVisibility() == PopupToolbar.VISIBLE;
	}
	
	protected void showToolbar() {
		if (toolbarEnabled && toolbar != null) {
			// Only a GONE toolbar is shown and focused; a visible or INVISIBLE one just has its
			// hide delay reset.
			if (toolbar.getVisibility() == PopupToolbar.GONE) {
				toolbar.show();
				toolbar.requestFocus();
			}
			scheduleHide();
		}
	}
}
