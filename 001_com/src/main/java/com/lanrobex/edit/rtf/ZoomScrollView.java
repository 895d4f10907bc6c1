/*
 * Turns two-finger pinches on a ScrollView into zoom on its first child, an EditorView. On each
 * two-pointer move it measures the finger distance against the distance at the pinch's start and
 * applies a temporary scale about the fingers' midpoint. On ACTION_UP the scale returns to 1, and
 * a recorded net change in distance steps the child's zoom level once.
 */
package com.lanrobex.edit.rtf;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.lanrobex.edit.rtf.rendering.EditorView;
import com.lanrobex.edit.rtf.rendering.LayoutConstants;
import com.lanrobex.edit.util.TouchUtil;

public class ZoomScrollView extends ScrollView{
	
	/**
	 * These hold the pointer positions from the previous two-pointer move; they are null until one
	 * is seen and are cleared when a pointer lifts.
	 */
	private float[] firstTouch;
	private float[] secondTouch;
	/**
	 * These are finger distances in pixels, and -1 means unset for the current pinch.
	 */
	private int startDistance = -1;
	private int currentDistance = -1;

	public ZoomScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
	
		EditorView pageView = (EditorView) getChildAt(0);
		
		int action=ev.getAction();
		
		if(action==MotionEvent.ACTION_MOVE){
			if(TouchUtil.getPointerCount(ev)>1){
				float cur_x1=ev.getX();
				float cur_y1=ev.getY();
				
				int pointerIndex1=TouchUtil.findPointerIndex(1, ev);
				float cur_x2=TouchUtil.getX(pointerIndex1,ev);
				float cur_y2=TouchUtil.getY(pointerIndex1, ev);
				
				if(firstTouch!=null&&secondTouch!=null){
					double distanceOne=TouchUtil.distance(firstTouch[0],firstTouch[1],secondTouch[0],secondTouch[1]);
					double distanceTwo=TouchUtil.distance(cur_x1, cur_y1, cur_x2, cur_y2);
					// This is fixed once from the previous move's distance, so delta is the total
					// change since the pinch began.
					if(startDistance==-1){
						startDistance=(int) distanceOne;
					}
					currentDistance=(int) distanceTwo;
					double delta=currentDistance-startDistance;
					int step=LayoutConstants.screenHeight/10;
					float outTouchX=TouchUtil.midpoint(cur_x1, cur_x2);
					float outTouchY=TouchUtil.midpoint(cur_y1, cur_y2);
					
					Log.i("", "distance1: "+distanceOne+
							", distance2: "+distanceTwo+
							", delta: "+delta);
					// Example: screenHeight 800 gives step 80. delta 200 gives setScale(2), and
					// delta 50 gives 1.
					if(delta>10){
						pageView.setScale(Math.max(1, (int)delta/step), outTouchX, outTouchY);
					}else if(delta<-1){
						// A shrinking pinch gives a scale below 1; for example, delta -200 gives
						// 0.8.
						pageView.setScale(1.0F-(float) (Math.abs(delta)/1000), outTouchX, outTouchY);
					}
				}
				firstTouch=new float[2];
				firstTouch[0]=cur_x1;
				firstTouch[1]=cur_y1;
				
				secondTouch=new float[2];
				secondTouch[0]=cur_x2;
				secondTouch[1]=cur_y2;
				return true;
			}else{
				return super.onTouchEvent(ev);
			}
		}else if(action==TouchUtil.ACTION_POINTER_UP){
			firstTouch=null;
			secondTouch=null;
			startDistance=-1;
			currentDistance=-1;
		}else if(action==MotionEvent.ACTION_UP){
			pageView.setScale(1.0F, 0, 0);
			firstTouch=null;
			secondTouch=null;
			// A net growth of more than one pixel zooms in one step, and a net shrink of more than
			// one pixel zooms out one step; if both distances are -1, neither fires.
			if(currentDistance>startDistance+1){
				pageView.onAttach();
			}else if(currentDistance+1<startDistance){
				pageView.onDetach();
			}
			startDistance=-1;
			currentDistance=-1;
			
		}
		// Every event except a two-pointer move also reaches the ScrollView's own handling.
		return super.onTouchEvent(ev);
	}
}
