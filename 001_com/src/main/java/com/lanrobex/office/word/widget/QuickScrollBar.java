/*
 * A vertical quick-scroll bar that draws a center track and a thumb whose height along the track
 * reflects a value between 0 and a maximum. Touches go to a GestureDetector. The press and drag
 * callbacks turn the pointer's y coordinate into a value, store it through updateValue and tell
 * the listener when a user action changes it. The setters change the value without telling the
 * listener and repaint with postInvalidate, so they can run off the UI thread. currentValue and
 * maxValue are read and written under the object's lock.
 */
package com.lanrobex.office.word.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.helper.WordAnalytics;

public class QuickScrollBar extends View implements GestureDetector.OnGestureListener {
	
	/**
	 * Kept within 0..maxValue by updateValue.
	 */
	private int currentValue = 0;
	/**
	 * At least 1 once setMax runs, so the ratio in onDraw never divides by zero.
	 */
	private int maxValue = 100;
	private final Paint paint = new Paint();
	private OnQuickScrollChangeListener listener;
	private final GestureDetector gestureDetector;
	
	/**
	 * True from onDown until ACTION_UP or ACTION_CANCEL; it picks the track color.
	 */
	private boolean pressed = false;
	
	private final Drawable thumb;
	private final int thumbWidth;
	private final int thumbHeight;
	

	public QuickScrollBar(Context context) {
		super(context);
		
		setBackgroundColor(Color.WHITE);
	    gestureDetector = new GestureDetector(context, this);
	    
	    thumb = context.getResources().getDrawable(WordResourceIds.DrawableIds.word_quick_scroll_thumb);
	    thumbWidth = thumb.getIntrinsicWidth();
	    thumbHeight = thumb.getIntrinsicHeight();
	}
	
	public void setQuickScrollChangeListener(OnQuickScrollChangeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Clamps the maximum to at least 1 and then re-clamps the current value. For example,
	 * setMax(0) gives a maximum of 1, and a value of 80 becomes 50 after setMax(50). The listener
	 * is not called.
	 */
	public synchronized void setMax(int val) {
		maxValue = Math.max(1, val);
		setCurrentValue(currentValue);
	}
	
	public synchronized void setCurrentValue(int val) {
		updateValue(val, false);
	}
	
	/**
	 * Clamps val into range; for example, 150 with a maximum of 100 stores 100. The listener runs
	 * after the lock is released, and only for user-driven calls that actually change the value,
	 * so repeated drags to the same spot fire once.
	 */
	private void updateValue(int val, boolean callListener) {
		final int prev;
		final int next;
		synchronized(this) {
			prev = currentValue;
			currentValue = Math.max(0, Math.min(val, maxValue));
			next = currentValue;
		}
		postInvalidate();
		if (callListener && prev != next && listener != null) {
			listener.onValueChanged(next);
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		final int w = getWidth();
		final int h = getHeight();
		
		// Draw line
		paint.setColor(pressed ? Color.DKGRAY : Color.LTGRAY);
		paint.setStrokeWidth(0f);
		canvas.drawLine(w / 2, 0, w / 2, h, paint);
		
		// Draw thumb
		synchronized(this) {
			final int l = (w - thumbWidth) / 2;
			// The thumb top moves over h - thumbHeight in proportion to the value. For example,
			// h=500, thumbHeight=40 and value 50 of 100 give t=230.
			final int t = (int)((h - thumbHeight) * (1f * currentValue / maxValue));
			thumb.setBounds(l, t, l + thumbWidth, t + thumbHeight);
		}
		thumb.draw(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event goes to the detector first. Up and cancel then clear the pressed look and
		// are always consumed.
		boolean retValue = gestureDetector.onTouchEvent(event);
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			pressed = false;
			// An empty state array returns the thumb to its default appearance.
			thumb.setState(new int[] {});
			invalidate();
			retValue = true;
		}
		return retValue;
	}
	
	/**
	 * The top half-thumb maps to 0 and the bottom half-thumb maps to maxValue; positions in
	 * between scale linearly and are truncated. For example, height 500 and thumbHeight 40 give
	 * halfThumb 20 and iH 480, and pos 250 gives 230/460*100 = 50.
	 */
	private synchronized int positionToValue(int pos) {
		int result;
    	final int halfThumb = thumbHeight / 2;
    	if (pos <= halfThumb) {
    		result = 0;
    	} else {
    		final int iH = getHeight() - halfThumb;
    		if (pos >= iH) {
    			result = maxValue;
    		} else {
    			final int scaledY = pos - halfThumb;
    			final int scaledH = iH - halfThumb;
    			result = (int)(1f * scaledY / scaledH * maxValue);
    		}
    	}
    	return result;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		WordAnalytics.logUserEvent("other-quick-scroll");
		final int v = positionToValue((int)e.getY());
		updateValue(v, true);
		pressed = true;
		// Shows the thumb drawable's pressed state until the touch ends.
		thumb.setState(new int[] { android.R.attr.state_pressed } );
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Uses the current pointer position e2, so dragging sets an absolute value rather than
		// adding the scroll distance.
		final int v = positionToValue((int)e2.getY());
		updateValue(v, true);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	    // Flings are consumed but change nothing.
	    return true;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = getSuggestedMinimumWidth();
		int h = getSuggestedMinimumHeight();
		if (thumb != null) {
			w = Math.max(w, thumb.getMinimumWidth());
			h = Math.max(h, thumb.getMinimumHeight());
		}
		
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));  
	}
	

	/**
	 * Called only for changes caused by touch, never by setMax or setCurrentValue.
	 */
	public static interface OnQuickScrollChangeListener {
		void onValueChanged(int newValue);
	}
}
