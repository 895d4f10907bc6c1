package com.lanrobex.edit.pdf;

import android.content.Context;
import android.view.MotionEvent;

import com.lanrobex.edit.pdf.ui.FullScrollView;
import com.lanrobex.edit.pdf.ui.PDFPageView;
import com.lanrobex.edit.util.MultiTouchHelper;
import com.lanrobex.edit.word.rendering.WordConstants;

/**
 * Two or more fingers moving pinch-zoom the child page; every other touch is handled as a normal
 * scroll by the parent view.
 */
public class PDFScrollView extends FullScrollView {
	
	private float previousFirstPoint[], previousSecondPoint[];
	
	private int distance_first, distance_last;
	
	public PDFScrollView(Context context) {
		super(context);
		
		distance_first = -1;
		distance_last = -1;
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result;
		int actionCode = event.getAction();
		
		// The first child is assumed to be a PDFPageView; any other child type makes this cast
		// throw.
		PDFPageView pdfView = (PDFPageView) this.getChildAt(0);
		
		if (actionCode == MotionEvent.ACTION_MOVE) {
			if (MultiTouchHelper.getPointerCount(event) > 1) {
				float x0, y0, x1, y1;
				
				x0 = event.getX();
				y0 = event.getY();
				int pointId = MultiTouchHelper.getPointerID(1, event);
				x1 = MultiTouchHelper.getX(pointId, event);
				y1 = MultiTouchHelper.getY(pointId, event);
				
				// The first two-finger move only records the points, so zooming starts on the
				// second move.
				if (previousFirstPoint != null && previousSecondPoint != null) {
					float p_x0, p_y0, p_x1, p_y1;
					
					p_x0 = previousFirstPoint[0];
					p_y0 = previousFirstPoint[1];
					p_x1 = previousSecondPoint[0];
					p_y1 = previousSecondPoint[1];
					
					//Get the previous distance
					double pd = MultiTouchHelper.computeDistance(p_x0, p_y0, p_x1, p_y1);
					
					//Compute the current distance
					double cd = MultiTouchHelper.computeDistance(x0, y0, x1, y1);
					
					// The spread at the start of the gesture is kept until ACTION_UP or ACTION_CANCEL, so
					// diff is measured from there and grows over the whole pinch, not per move; -1
					// means unset.
					if (distance_first == -1) {
						//Store the first distance
						distance_first = (int) pd;
					}
					
					distance_last = (int) cd;
					
					//Compute the difference
					double diff = distance_last - distance_first;
					
					//Zoom step: an eighth of the view's height
					int zoomingFactor = WordConstants.VIEW_HEIGHT / 8;
					
					float mX = MultiTouchHelper.getMidpoint(x0, x1);
					float mY = MultiTouchHelper.getMidpoint(y0, y1);
					
					// Spreading uses integer division by the step, so a diff below one step passes
					// 0. Pinching scales by 1 - |diff|/1000, e.g. diff -200 gives 0.8.
					if (diff > 10.0) {
						pdfView.setZoomingFactor((int) diff / zoomingFactor, mX, mY);
					} else if (diff < -1.0) {
						pdfView.setZoomingFactor(1.0F - (float) (Math.abs(diff) / 1000.0), mX, mY);
					}
						
				}
				
				//Remember the current points for the next move
				previousFirstPoint = new float[2];
				previousFirstPoint[0] = x0;
				previousFirstPoint[1] = y0;
				previousSecondPoint = new float[2];
				previousSecondPoint[0] = x1;
				previousSecondPoint[1] = y1;
				
				result = true;
			} else {
				result = super.onTouchEvent(event);
			}
		}
		else {
			// Lifting the last finger or a cancelled gesture commits the zoom and resets the
			// gesture state so the next pinch starts fresh.
			if (actionCode == MotionEvent.ACTION_UP || actionCode == MotionEvent.ACTION_CANCEL) {
				pdfView.storeZoomingFactor();
				
				//Clear the previous points
				previousFirstPoint = null;
				previousSecondPoint = null;
				distance_first = -1;
				distance_last = -1;
			}
			
			result = super.onTouchEvent(event);
		}
		
		return result;
	}
}
