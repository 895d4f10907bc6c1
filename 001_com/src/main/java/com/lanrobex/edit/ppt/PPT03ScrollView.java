/*
 * Scroll view for a .ppt slide view that turns two-finger moves into zoom. During a pinch it sets
 * a live zooming factor on the child OlivePptView. When the finger lifts it resets that factor and
 * calls zoomIn or zoomOut if the finger span grew or shrank by more than 10 pixels. Single-finger
 * moves and all other events go to FullScrollView.
 */
package com.lanrobex.edit.ppt;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.lanrobex.edit.pdf.ui.FullScrollView;
import com.lanrobex.edit.ppt03.rendering.ui.OlivePptView;
import com.lanrobex.edit.util.MultiTouchHelper;
import com.lanrobex.edit.word.rendering.WordConstants;

public class PPT03ScrollView extends FullScrollView{

	/**
	 * Finger positions from the last two-finger move; null before the first one and again after
	 * ACTION_UP.
	 */
	private float previousPointer0[], previousPointer1[];
	public PPT03ScrollView(Context context) {
		super(context);
	}
	/**
	 * Finger span at the start of the pinch and the latest span; -1 means not yet recorded.
	 */
	private int distance_first = -1;
	private int distance_last = -1;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int actionCode = event.getAction();
		// Child 0 must be an OlivePptView, or the cast throws.
		OlivePptView pptView = (OlivePptView)this.getChildAt(0);
		boolean result = true;
		if(actionCode == MotionEvent.ACTION_MOVE)
		{
			if(MultiTouchHelper.getPointerCount(event) > 1)
			{
				//用户当前触碰到屏幕上两个点的坐标。
				float pointer0[], pointer1[];
				pointer0 = new float[2];
				pointer0[0] = event.getX();
				pointer0[1] = event.getY();
				int pointerId = MultiTouchHelper.getPointerID(1, event);
				pointer1 = new float[2];
				pointer1[0] = MultiTouchHelper.getX(pointerId, event);
				pointer1[1] = MultiTouchHelper.getY(pointerId, event);
				
				if(previousPointer0 != null && previousPointer1 != null)
				{
					//上一次触发Touch事件时的当前触碰到屏幕上两个点的坐标。
					float prevX0 = previousPointer0[0];
					float prevY0 = previousPointer0[1];
					float prevX1 = previousPointer1[0];
					float prevY1 = previousPointer1[1];
					
					double distance1 =MultiTouchHelper.computeDistance(prevX0,prevY0,prevX1,prevY1);
					double distance2 = MultiTouchHelper.computeDistance(pointer0[0],pointer0[1],pointer1[0],pointer1[1]);
					// The start span is taken from the previous event's positions, so it is first
					// recorded on the second two-finger move.
					if(distance_first == -1)
					{
						distance_first = (int)distance1;
					}
					distance_last = (int)distance2;

					// Example with VIEW_HEIGHT 800, giving a divisor of 80. A delta of 170 sets
					// factor 170/80 = 2 by integer division. A delta of -200 sets 1 - 200/1000 =
					// 0.8. Deltas from -1 to 10 change nothing.
					double delta = distance_last - distance_first;					
					int fullScreenWidth = WordConstants.VIEW_HEIGHT / 10;
					//以两个触碰点的中点作为缩放中心
					float midX = MultiTouchHelper.getMidpoint(pointer0[0],pointer1[0]);
					float midY = MultiTouchHelper.getMidpoint(pointer0[1],pointer1[1]);
					Log.i("", "distance1: " + distance1 + ", distance2: " + distance2 + ", delta: " + delta);
					if(delta > 10)
					{
						pptView.setZoomingFactor((int)delta / fullScreenWidth,midX,midY);
					}
					else if(delta < -1)
					{
						pptView.setZoomingFactor(1-(float)(Math.abs(delta) / 1000),midX,midY);
					}
				}			
				
				// Saves this event's positions for the next move.
				previousPointer0 = new float[2];
				previousPointer0[0] = pointer0[0];
				previousPointer0[1] = pointer0[1];
				previousPointer1 = new float[2];
				previousPointer1[0] = pointer1[0];
				previousPointer1[1] = pointer1[1];
			}
			else
			{	
				result = super.onTouchEvent(event);
			}
		}
		else{
			if(actionCode == MotionEvent.ACTION_UP){
				// The live factor is reset to 1 before the stepped zoom is applied.
				pptView.setZoomingFactor(1, 0, 0);
				previousPointer0 = null;
				previousPointer1 = null;
				// Example: a start span of 200 and an end of 215 zooms in, 185 zooms out, and 195
				// does neither.
				if(distance_last > distance_first + 10){
					pptView.zoomIn();
				}else if(distance_last + 10 < distance_first){
					pptView.zoomOut();
				}
				distance_first = -1;
				distance_last = -1;
			}
			// Every non-move event, ACTION_UP included, also reaches the parent scroll handling.
			result = super.onTouchEvent(event);
		}
		return result;
	}

}
