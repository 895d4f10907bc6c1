/*
 * Scroll container for the 2007-format ExcelView that zooms on a two-finger drag. Each two-pointer
 * move passes a temporary scale, centred between the fingers, to setZoomingFactor. On ACTION_UP
 * the scale is set back to 1 and a single zoomIn or zoomOut step is applied when the finger gap
 * grew or shrank by more than ten pixels. Everything else scrolls through FullScrollView.
 */
package com.lanrobex.edit.excel;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.lanrobex.edit.excel07.ui.ExcelView;
import com.lanrobex.edit.pdf.ui.FullScrollView;
import com.lanrobex.edit.util.MultiTouchHelper;
import com.lanrobex.edit.word.rendering.WordConstants;

public class Excel07ScrollView extends FullScrollView {

	private int distance_first = -1; // distance between the two pointers at the start of a pinch
	/**
	 * Most recent finger gap; stays -1 outside a pinch.
	 */
	private int distance_last = -1;
	
	/**
	 * Points saved from the last two-finger move; with none saved, a move only stores them and
	 * does not scale.
	 */
	private float[] prevPoint0;
	private float[] prevPoint1;

	public Excel07ScrollView(Context context) {
		super(context);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean returnValue; 
		final int actionCode = event.getAction();
		final ExcelView word = (ExcelView) this.getChildAt(0);
		if(actionCode == MotionEvent.ACTION_MOVE) {
			if(MultiTouchHelper.getPointerCount(event) > 1) {

				final float x0_2 = event.getX();
				final float y0_2 = event.getY();
				final int pid = MultiTouchHelper.getPointerID(1, event);
				final float x1_2 = MultiTouchHelper.getX(pid, event);
				final float y1_2 = MultiTouchHelper.getY(pid, event);
				if(prevPoint0 != null && prevPoint1 != null) {
					final float x0_1 = prevPoint0[0];
					final float y0_1 = prevPoint0[1];
					final float x1_1 = prevPoint1[0];
					final float y1_1 = prevPoint1[1];
					final double distance1 = MultiTouchHelper.computeDistance(x0_1, y0_1, x1_1, y1_1);
					final double distance2 = MultiTouchHelper.computeDistance(x0_2, y0_2, x1_2, y1_2);
					// The first scaled frame fixes the starting gap from the stored previous
					// points.
					if(distance_first == -1) {
						distance_first = (int)distance1;
					}
					distance_last = (int)distance2;
					final double delta = distance_last - distance_first;
					final int zoomingFactor = WordConstants.VIEW_HEIGHT / 10;
					
					final float mX = MultiTouchHelper.getMidpoint(x0_2, x1_2);
					final float mY = MultiTouchHelper.getMidpoint(y0_2, y1_2);
					
					Log.i("", "distance1: " + distance1 + ", distance2: " + distance2 + ", delta: " + delta); 
					// A 200-pixel shrink gives 1 - 200/1000 = 0.8; growth divides by
					// VIEW_HEIGHT/10, and deltas from -1 to 10 leave the scale as it is.
					if(delta > 10){
						
						word.setZoomingFactor(1f + (float)(delta / zoomingFactor), mX, mY);
						
					}else if(delta < -1) {
						word.setZoomingFactor(1f- (float)(Math.abs(delta) / 1000), mX, mY);
					}
						
				}

				prevPoint0 = new float[2];
				prevPoint0[0] = x0_2;
				prevPoint0[1] = y0_2;
				prevPoint1 = new float[2];
				prevPoint1[0] = x1_2;
				prevPoint1[1] = y1_2;
				returnValue = true;

			} else {
				returnValue = super.onTouchEvent(event);
			}

		} else if(actionCode == MotionEvent.ACTION_UP) {
			
			word.setZoomingFactor(1f, 0f, 0f);
			
			prevPoint0 = null;
			prevPoint1 = null;
			// Only a change above ten pixels commits a zoom step; both distances then return to -1
			// for the next pinch.
			if (distance_last > distance_first + 10){
				word.zoomIn();
			}else if (distance_last + 10 < distance_first){
				word.zoomOut();
			}
			distance_first = -1;
			distance_last = -1;
			
			returnValue = super.onTouchEvent(event);

		} else {
			returnValue = super.onTouchEvent(event);
		}

		return returnValue;
	}
}
