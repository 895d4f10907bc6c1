package com.lanrobex.edit.rtf;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.lanrobex.edit.rtf.rendering.RenderConstants;
import com.lanrobex.edit.rtf.rendering.RtfRenderView;
import com.lanrobex.edit.util.MotionEventCompat;

public class RtfPinchScrollView extends ScrollView {

	private float[] touchStartPoints;

	private float[] touchLastPoints;

	private int startDistance = -1;
	
	private int lastDistance = -1;

	public RtfPinchScrollView(final Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {

		// Get a reference to the rich text view, which is the one and only
		// child
		// of this scroll view.
		RtfRenderView view = (RtfRenderView) this.getChildAt(0);
		int action = event.getAction();
		if (action != MotionEvent.ACTION_DOWN) {
			if (action == MotionEvent.ACTION_MOVE) {
				if (MotionEventCompat.getPointerCount(event) > 1) {
					
					// Pointer 0 comes from getX/getY. The second finger is looked up by pointer id
					// 1.
					float startX = event.getX();
					float startY = event.getY();
					int pointerIndex = MotionEventCompat.findPointerIndex(
							1, event);
					float movedX = MotionEventCompat.getX(pointerIndex, event);
					float movedY =  MotionEventCompat.getY(pointerIndex, event);
					// Only compare once the points of a previous move are known
					if (touchStartPoints != null && touchLastPoints != null) {
						// Distance between the two fingers at the previous
						// and at the current move
						double distanceStart = MotionEventCompat.distance(touchStartPoints[0],
								touchStartPoints[1], touchLastPoints[0],
								touchLastPoints[1]);
						double distanceLast = MotionEventCompat.distance(startX,startY,movedX,movedY);
						// startDistance is fixed by the first move that has an earlier pair. Later
						// moves in the same gesture are measured against it.
						if(startDistance == -1) {  // first time
							startDistance = (int) distanceStart;
						}
						lastDistance = (int) distanceLast;
						double deltaDist = (lastDistance - startDistance);  

						// Calculate the midpoint between the two finger for use in
						// the
						// canvas scaling method
						float deltaX = MotionEventCompat.midpoint(startX, movedX);
						float deltaY = MotionEventCompat.midpoint(startY, movedY);
						Log.i("", "distance1: " + distanceStart + ", distance2: "
								+ distanceLast + ", delta: " + deltaDist);
						
						// Growth over 10 px scales up in whole steps: deltaDist 250 with
						// itemHeight 100 gives 2.
						if(deltaDist > 10) {  // scale in
							int itemHeight = RenderConstants.pageHeight / 10;
							int sideSteps = Math.max(1, (int) deltaDist / itemHeight);
							view.setScale(sideSteps, deltaX, deltaY);
						}
						else if(deltaDist < -1){  // scale out
							// Shrinkage scales down by a thousandth per pixel: -200 gives 0.8.
							double percent = Math.abs(deltaDist) / 1000;
							view.setScale(1.0F - (float) percent, deltaX, deltaY);
						}
					}
					touchStartPoints = new float[] {
							startX,
							startY };
					touchLastPoints = new float[] {
							movedX,
							movedY };
					return true;

				}
			} else if (action == MotionEventCompat.flagValue) {
				// Clears all gesture state so the next pinch starts fresh.
				touchStartPoints = null;
				touchLastPoints = null;
				startDistance = -1;
				lastDistance = -1;
			} else if (action == MotionEvent.ACTION_UP) {
				// On release the live scale resets to 1. One zoom step is then applied by net
				// direction, ignoring a difference of 1 px.
				view.setScale(1, 0, 0);
				touchStartPoints = null;
				touchLastPoints = null;
				// update in ActionUp
				if(lastDistance > startDistance + 1) {
					view.zoomIn();
				}
				else if(lastDistance + 1 < startDistance) {
					view.zoomOut();
				}
				startDistance = -1;
				lastDistance = -1;
			}
		}

		// Only pinch moves are consumed above. Every other event falls through so ScrollView keeps
		// scrolling.
		return super.onTouchEvent(event);
	}
}
