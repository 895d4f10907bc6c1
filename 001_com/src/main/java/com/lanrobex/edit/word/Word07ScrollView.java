/*
 * Handles pinch zooming for the WordView of the word07 rendering package, placed as this
 * ScrollView's first child, with the same steps as Word03ScrollView. Multi-pointer moves preview a
 * zoom factor at the fingers' midpoint and are consumed. The final lift resets the preview and
 * commits at most one zoomIn or zoomOut step, chosen from the net change in finger spread.
 */
package com.lanrobex.edit.word;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.lanrobex.edit.util.MultiTouchHelper;
import com.lanrobex.edit.word.rendering.WordConstants;
import com.lanrobex.edit.word07.rendering.WordView;

/**
 * 缩放的控制
 */
public class Word07ScrollView extends ScrollView {

	public Word07ScrollView(Context context) {
		super(context);
	}

	private int distance_first = -1;
	private int distance_last = -1;

	/**
	 * These hold the two finger positions from the previous multi-pointer move. They stay null
	 * until one is recorded, so the first such move of a pinch only stores points.
	 */
	private float lastFirstPoint[], lastSecondPoint[];

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		WordView vw = (WordView)this.getChildAt(0);
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				if( MultiTouchHelper.getPointerCount(event)>1 ){
					// getX and getY with no index read the pointer at index 0; the second finger
					// is found by looking up the id at index 1.
					float firstX = event.getX();
					float firstY = event.getY();

					int pointerId = MultiTouchHelper.getPointerID(1,event);

					//这里得到第二根手指所对应的x,y的值
					float secondX = MultiTouchHelper.getX(pointerId,event);
					float secondY = MultiTouchHelper.getY(pointerId,event);


					if( lastFirstPoint!=null && lastSecondPoint!=null ){

						float lastFirstX = lastFirstPoint[0];
						float lastFirstY = lastFirstPoint[1];

						float lastSecondX = lastSecondPoint[0];
						float lastSecondY = lastSecondPoint[1];

						//两手指按下的点的距离
						double distance1 = MultiTouchHelper.computeDistance(lastFirstX, lastFirstY, lastSecondX, lastSecondY);
						//当前画面两个手指所触摸的点之间的距离
						double distance2 = MultiTouchHelper.computeDistance(firstX, firstY, secondX, secondY);

						if (distance_first == -1) {
							distance_first = (int) distance1;
						}

						distance_last = (int) distance2;

						// The change is measured from the pinch's fixed baseline, not from the
						// previous move, so the preview factor follows the whole gesture.
						double delta = distance_last-distance_first;

						int minDelta = WordConstants.VIEW_HEIGHT/10;

						float midX = MultiTouchHelper.getMidpoint(firstX, secondX);
						float midY = MultiTouchHelper.getMidpoint(firstY, secondY);

						Log.i("", "distance1: "+distance1+", distance2: "+distance2+", delta: "+delta);

							if (delta > 10) {
								vw.setZoomingFactor(Math.max(1, (int) delta / minDelta), midX, midY);
							} else if (delta < -1) {
								float factor = (1-(float) (Math.abs(delta) / 1000));
								vw.setZoomingFactor(factor, midX, midY);
							}
					}

					lastFirstPoint = new float[2];
					lastFirstPoint[0] = firstX;
					lastFirstPoint[1] = firstY;

					lastSecondPoint = new float[2];
					lastSecondPoint[0] = secondX;
					lastSecondPoint[1] = secondY;

					return true;
				}
				break;
			default:
				if (action == MultiTouchHelper.ACTION_POINTER_UP) {
					lastFirstPoint = null;
					lastSecondPoint = null;
					distance_first = -1;
					distance_last = -1;
				} else if (action == MotionEvent.ACTION_UP) {
					vw.setZoomingFactor(1f,0,0);
					lastFirstPoint = null;
					lastSecondPoint = null;
					if (distance_last > distance_first+1) {
						vw.zoomIn();
					}
					else if (distance_last+1 < distance_first) {
						vw.zoomOut();
					}
					distance_first = -1;
					distance_last = -1;
				}
				break;
		}

		// Single-finger moves and every non-move action reach the ScrollView, so ordinary
		// scrolling still works.
		return super.onTouchEvent(event);
	}
}
