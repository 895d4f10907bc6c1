/*
 * Tracks a pinch-zoom gesture for WordViewImpl: during the gesture it multiplies a relative scale
 * and redraws, and at the end it applies that scale to the view's zoom.
 */
package com.lanrobex.office.word.view;

import com.lanrobex.office.word.ui2.ScaleGestureHelper;

class ScaleListener implements ScaleGestureHelper.ScaleGestureListener {
	
	private WordViewImpl view;
	private float scale;
	
	ScaleListener(WordViewImpl view) {
		this.view = view;
	}
	
	// ensures that the caller can't modify scaleFactor
	protected float getScale() {
		return scale;
	}
	
	
	@Override
	public boolean onScale2(ScaleGestureHelper detector) {
		// Each factor is relative to the previous event, so the product is the total since the
		// gesture began: 1.2 then 1.25 gives 1.5.
		scale *= detector.getScaleFactor();
		view.invalidate();
		return true;
	}

	@Override
	public boolean onScaleBegin2(ScaleGestureHelper detector) {
		view.buildDrawingCache();
		scale = 1.0f;
		view.zooming = true;
	    view.invalidate();
		return true;
	}

	@Override
	public void onScaleEnd2(ScaleGestureHelper detector) {
		view.buildDrawingCache();
		view.zooming = false;
		// The new zoom is the old zoom times the gesture total, for example 2.0 times 1.5 gives
		// 3.0.
		view.setZoom(view.zoomScale * scale);
	}
}
