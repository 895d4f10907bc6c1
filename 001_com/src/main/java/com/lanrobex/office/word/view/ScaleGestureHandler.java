/*
 * Keeps a running zoom factor for a scale gesture on the host layout. A begin call resets it to 1
 * and sets host.scaling, each scale step multiplies in the detector's factor, and the end call
 * clears the flag and applies the product to the host zoom.
 */
package com.lanrobex.office.word.view;

import com.lanrobex.office.word.gesture.ScaleGestureHelper;

class ScaleGestureHandler implements ScaleGestureHelper.ScaleListener {

	private static final boolean DEBUG = false;

	private float scale;
	private WordViewLayout host;

	ScaleGestureHandler(WordViewLayout host) {
		super();
		this.host = host;
	}

	protected float getScale() {
		return scale;
	}

	@Override
	public boolean onScale2(ScaleGestureHelper detector) {
		// The factor compounds across steps: steps of 1.1 and then 1.2 leave scale at 1.32.
		scale *= detector.getScaleFactor();
		host.invalidate();
		return true;
	}

	@Override
	public boolean onScaleBegin2(ScaleGestureHelper detector) {
		host.buildDrawingCache();

		scale = 1.0f;
		host.scaling = true;
		host.invalidate();
		return true;
	}

	@Override
	public void onScaleEnd2(ScaleGestureHelper detector) {
		host.buildDrawingCache();
		host.scaling = false;
		host.setZoom(host.zoom * scale);
	}
}
