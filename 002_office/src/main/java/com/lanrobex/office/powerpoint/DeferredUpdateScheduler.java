/*
 * Runnable that may run on any thread and hands the slide refresh to the activity's UI thread
 * through runOnUiThread.
 */
package com.lanrobex.office.powerpoint;

class DeferredUpdateScheduler implements Runnable {

	final PowerPointActivityContent content;

	DeferredUpdateScheduler(PowerPointActivityContent activity) {
		this.content = activity;
	}

	@Override
	public void run() {
		content.runOnUiThread(new DeferredUpdateRunnable(this));
	}
}
