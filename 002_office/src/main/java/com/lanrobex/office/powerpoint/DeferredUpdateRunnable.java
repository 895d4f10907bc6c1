/*
 * Runs on the UI thread. It redraws the current slide and refreshes the scale, but only once the
 * activity has a textBuilder.
 */
package com.lanrobex.office.powerpoint;

class DeferredUpdateRunnable implements Runnable {
	final DeferredUpdateScheduler owner;
	
	DeferredUpdateRunnable(DeferredUpdateScheduler owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		if (owner.content.textBuilder != null) {
			owner.content.showSlide(owner.content.currentSlide);
			owner.content.refreshScale();
		}
	}
}
