/*
 * Wraps the platform ScaleGestureDetector so callers get pinch-scale events through their own
 * ScaleListener. That listener receives this helper rather than the detector, and reads the scale
 * factor and focus point back from it during callbacks. Touch events must be fed in through
 * onTouchEvent for any callback to fire.
 */
package com.lanrobex.office.word.gesture;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ScaleGestureHelper {

	/**
	 * Created only on API level 8 and up and null otherwise; every method repeats the same version
	 * check before touching it.
	 */
	private ScaleGestureDetector detector;

	public interface ScaleListener {
		boolean onScaleBegin(final ScaleGestureHelper view);
		boolean onScale(final ScaleGestureHelper view);
		void onScaleEnd(final ScaleGestureHelper view);
	}

	public ScaleGestureHelper(Context context, ScaleListener listener) {
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			detector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
				public void onScaleEnd(ScaleGestureDetector detector) {
					listener.onScaleEnd(ScaleGestureHelper.this);
				}
				public boolean onScaleBegin(ScaleGestureDetector detector) {
					return listener.onScaleBegin(ScaleGestureHelper.this);
				}
				public boolean onScale(ScaleGestureDetector detector) {
					return listener.onScale(ScaleGestureHelper.this);
				}
			});
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			return detector.onTouchEvent(event);
		}
		return false;
	}

	public float getScaleFactor() {
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			return detector.getScaleFactor();
		}
		return 0f;
	}

	public float getFocusX() {
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			return detector.getFocusX();
		}
		return 0f;
	}

	public float getFocusY() {
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			return detector.getFocusY();
		}
		return 0f;
	}

}
