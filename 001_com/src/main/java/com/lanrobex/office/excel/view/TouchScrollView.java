/*
 * Abstract view that turns touch input into scrolling, fling animation and pinch zoom, keeping its
 * own scrollX and scrollY rather than the View scroll position. Subclasses supply the scroll
 * limits and implement zoomTo. Touch events go to multiTouch above platform level 4 and to
 * singleTouch otherwise; drags call scrollBy, which clamps through scrollTo, a fast release starts
 * the Scroller, and computeScroll feeds its positions back through scrollTo until the animation
 * finishes.
 */
package com.lanrobex.office.excel.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.lanrobex.office.word.ui2.HardwareLayerView;

public abstract class TouchScrollView extends HardwareLayerView {

	/**
	 * Pointers down beyond the first, counted by pointer down and up events and reset by a primary
	 * down or the final up; 0 means a one-finger drag.
	 */
	private int pointerCount;
	/**
	 * Finger spacing at the start of the pinch, the divisor of the zoom ratio.
	 */
	private float lastSpacing;
	private PointF pinchCenter;

	protected int defaultZoom = 75;

	/**
	 * 20 from the constructor, then the view size less 5 on each resize, but only when a touch
	 * screen is present.
	 */
	public int viewWidth, viewHeight;
	public int scrollX = 0;
	public int scrollY = 0;
	/**
	 * Base zoom percent for the current pinch; it stays 1 until a pinch starting with spacing
	 * above 10 sets it to defaultZoom.
	 */
	int zoomStep = 1;

	/**
	 * Last pointer position; each move scrolls by the difference and then replaces it.
	 */
	private float touchStartX, touchStartY;
	public boolean noTouchScreen;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	
	public abstract int getMaxScrollX();

	public abstract int getMaxScrollY();

	/**
	 * Keeps each coordinate within 0 to max - 1; the lower bound is applied last, so a max of 0 or
	 * less gives 0 rather than a negative value.
	 */
	protected void clampScroll() {
		final int maxScrollX = getMaxScrollX();
		if (scrollX >= maxScrollX) {
			scrollX = maxScrollX - 1;
		}

		final int maxScrollY = getMaxScrollY();
		if (scrollY >= maxScrollY) {
			scrollY = maxScrollY - 1;
		}

		if (scrollX < 0) {
			scrollX = 0;
		}

		if (scrollY < 0) {
			scrollY = 0;
		}
	}

	/**
	 * Returning the custom position and limits here and in the range methods lets the standard
	 * scroll bars follow scrollX and scrollY.
	 */
	protected int computeHorizontalScrollOffset() {
		return scrollX;
	}

	protected int computeHorizontalScrollRange() {
		return this.getMaxScrollX();
	}

	public TouchScrollView(Context context, AttributeSet att) {
		super(context, att);
		scroller = new Scroller(context);
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo config = manager.getDeviceConfigurationInfo();
		// Devices reporting no touch screen keep the 20-pixel size set below, because
		// onSizeChanged skips them.
		noTouchScreen = config.reqTouchScreen == Configuration.TOUCHSCREEN_NOTOUCH;
		viewWidth = 20;
		viewHeight = 20;
		this.setVerticalScrollBarEnabled(true);
		this.setHorizontalScrollBarEnabled(true);
	}

	public abstract void zoomTo(int zoomPercent, int freezePaneX, int freezePaneY);

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();  // Keep on drawing until the animation has finished.
		}
	}

	protected int computeVerticalScrollOffset() {
		return scrollY;
	}

	protected int computeVerticalScrollRange() {
		return this.getMaxScrollY();
	}
	
	public void fling(int velocityX, int velocityY) {
		// The fling may run up to max, one past what clampScroll allows, and scrollTo pulls each
		// frame back inside.
		scroller.fling(scrollX, scrollY, velocityX, velocityY, 0, this.getMaxScrollX(), 0, this.getMaxScrollY());
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the offered size for an exact or at-most spec and falls back to 20 by 20 when the
		// spec is unspecified.
		setMeasuredDimension(
				(MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) ? MeasureSpec
						.getSize(widthMeasureSpec) : 20,
				(MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) ? MeasureSpec
						.getSize(heightMeasureSpec) : 20);
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!noTouchScreen) {
			// The usable area is 5 pixels smaller than the view in each direction.
			viewWidth = w - 5;
			viewHeight = h - 5;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Pointer indexes and the ACTION_POINTER events used by multiTouch are available only
		// above level 4.
		if (android.os.Build.VERSION.SDK_INT > 4){
			return multiTouch(event);
		} else{
			return singleTouch(event);
		}
	}

	public void scrollBy(int cx, int cy) {
		scrollTo(scrollX + cx, scrollY + cy);
	}

	/**
	 * Stores the requested position, clamps it, and redraws only when the clamped result differs
	 * from before.
	 */
	public void scrollTo(int x, int y) {
		final int oldX = scrollX;
		final int oldY = scrollY;
		scrollX = x;
		scrollY = y;
		clampScroll();
		if (scrollX != oldX || scrollY != oldY) {
			postInvalidate();
		}
	}

	private boolean multiTouch(MotionEvent event) 
	{	    
	    // The tracker lives from the first event of a gesture until an up event recycles it.
	    if (velocityTracker == null) {
	        velocityTracker = VelocityTracker.obtain();
	    }
	    velocityTracker.addMovement(event);
	    
	    final int action = event.getAction();
	    // Pointer index 0 drives drag deltas even while other fingers are down.
	    final float x = event.getX(0);
	    final float y = event.getY(0);
	    switch (action & MotionEvent.ACTION_MASK) {
	        case MotionEvent.ACTION_DOWN: {
	        	pointerCount = 0;
	            if (!scroller.isFinished()) {
	                scroller.abortAnimation();
	            }
	            touchStartX = x;
	            touchStartY = y;
	            break;
	        }
	        case MotionEvent.ACTION_POINTER_UP:
	        	--pointerCount;
	        	// With fingers still down beyond the first the pinch restarts from the current
	        	// spacing; back to one finger, the drag restarts from the pointer that stays,
	        	// index 1 if index 0 lifted, else index 0.
	        	if(pointerCount > 0){
					lastSpacing = getSpacing(event);
					lastSpacing = getSpacing(event);
	        	} else {
	        		lastSpacing = 0;
	        		final int upIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	        		touchStartX = event.getX(upIndex == 0 ? 1 : 0);
	        		touchStartY = event.getY(upIndex == 0 ? 1 : 0);
	        	}
		        break;
	        case MotionEvent.ACTION_POINTER_DOWN:
	        	++pointerCount;
		        lastSpacing = getSpacing(event);
		        // A spacing above 10 pixels resets the base to defaultZoom; a closer start keeps
		        // the previous base.
		        if (lastSpacing > 10){
		        	zoomStep = defaultZoom;
		        }
		        pinchCenter = getMidpoint(event);
		        break;
			case MotionEvent.ACTION_MOVE:{
			// The scroll runs opposite to the finger: moving right by 30 gives dx = -30, so
			// scrollX falls by 30.
			if(pointerCount == 0){
				final int dx = (int)(touchStartX - x);
				final int dy = (int)(touchStartY - y);
				touchStartX = x;
				touchStartY = y;
				scrollBy(dx, dy);
			} else {
				float distance = getSpacing(event);
				// Zoom is the spacing ratio times the base, e.g. spacing 200 after a start of 100
				// with base 75 gives 150 percent, passed with the midpoint taken when the pinch
				// began; spacings under 10 leave the zoom unchanged.
				if (distance >= 10)
					zoomTo(
							(int) ((distance / lastSpacing * zoomStep)), 
								(int) pinchCenter.x, (int) pinchCenter.y);
			}
	            break;
	        }
	        case MotionEvent.ACTION_UP: {
	        	pointerCount = 0;
				final VelocityTracker velocity = velocityTracker;
				// Velocity is in pixels per second and is negated for the fling, because scrolling
				// runs opposite to finger motion.
				velocity.computeCurrentVelocity(1000);
	            int initialXVelocity = (int) velocity.getXVelocity();
	            int initialYVelocity = (int) velocity.getYVelocity();
	            // A fling starts when either axis is faster than the platform minimum fling
	            // velocity.
	            if ((Math.abs(initialXVelocity) > ViewConfiguration.getMinimumFlingVelocity()) ||
	                    (Math.abs(initialYVelocity) > ViewConfiguration.getMinimumFlingVelocity())) {
	                fling(-initialXVelocity, -initialYVelocity);
	            }

	            // The tracker is released at the end of each gesture, and the next event obtains a
	            // fresh one.
	            velocityTracker.recycle();
	            velocityTracker = null;
	            break;
	        }
	    }
	    return true;
	}
	private float getSpacing(MotionEvent event) {
		// Distance between pointers 0 and 1, so the event must hold at least two pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private PointF getMidpoint(MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		return new PointF(x / 2, y / 2);
	}

	/**
	 * Single-pointer path: drag and fling work as in multiTouch, but there is no pinch zoom.
	 */
	private boolean singleTouch(MotionEvent event) {
	    if (velocityTracker == null) {
	        velocityTracker = VelocityTracker.obtain();
	    }
	    velocityTracker.addMovement(event);
	    
	    final int action = event.getAction();
	    final float x = event.getX();
	    final float y = event.getY();
	    switch (action) {
	        case MotionEvent.ACTION_DOWN: {
	            if (!scroller.isFinished()) {
	                scroller.abortAnimation();
	            }
	            touchStartX = x;
	            touchStartY = y;
	            break;
	        }
	        case MotionEvent.ACTION_MOVE: {
				final int dx = (int)(touchStartX - x);
				final int dy = (int)(touchStartY - y);
				touchStartX = x;
				touchStartY = y;
				scrollBy(dx, dy);
	            break;
	        }
	        case MotionEvent.ACTION_UP: {
				final VelocityTracker velocity = velocityTracker;
				velocity.computeCurrentVelocity(1000);
	            int initialXVelocity = (int) velocity.getXVelocity();
	            int initialYVelocity = (int) velocity.getYVelocity();
	            if ((Math.abs(initialXVelocity) > ViewConfiguration.getMinimumFlingVelocity()) ||
	                    (Math.abs(initialYVelocity) > ViewConfiguration.getMinimumFlingVelocity())) {
	                fling(-initialXVelocity, -initialYVelocity);
	            }

	            velocityTracker.recycle();
	            velocityTracker = null;
	            break;
	        }
	    }
	    return true;
	}
}
