/*
 * Abstract View that keeps its own scroll position, clamped to 0 through max-1 on each axis, and
 * moves it by finger drags, by fling animation through a Scroller, and by two-finger pinch zoom.
 * Subclasses supply the limits and allow or apply scaling through the canScaleTo and
 * onScaleChanged hooks. Touches go to the multi- or single-pointer handler. A drag along the flip
 * axis that began at an edge builds up pendingFlipDistance. On release, finishTouch compares it
 * with a threshold of 20% of the view size and calls onNextPage or onPreviousPage. Each position
 * change reaches the ScrollListener, which is told whether scrolling has finished.
 */
package com.lanrobex.office.powerpoint.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;
import android.view.ViewConfiguration;

import com.lanrobex.office.powerpoint.AppLog;
import com.lanrobex.office.powerpoint.ScrollListener;

import proguard.annotation.Keep;

/**
 * 支持滚动和放缩的View基类。支持横向和纵向两种翻页控制模式 ，提供自动滚动和手势滚动功能。
 */
public abstract class PageFlipView extends View {
	/**
	 * Drag distance accumulated along the flip axis during one touch; positive means toward the
	 * next page. Reset on a reversal and at the end of each touch.
	 */
	private int pendingFlipDistance;
	/**
	 * Captured at ACTION_DOWN: whether the content was already at its end or start, which is the
	 * only way a flip can trigger.
	 */
	private boolean hasNextPage, hasPrevPage;
	/**
	 * Holds a Configuration orientation constant. LANDSCAPE means pages flip by vertical drags and
	 * PORTRAIT by horizontal drags.
	 */
	private int flipDirection;
	// 0: idle, 1: scrolling, 2: scroll just finished
	private int scrollState;

	private float lastTouchX, lastTouchY;
	private float lastSpacing;
	private PointF lastMidpoint;

	/**
	 * Minimum pendingFlipDistance in pixels for a flip. It is 0 until the view has a size, because
	 * the constructor runs before layout.
	 */
	private int flipThreshold;
	private Scroller scroller;
	private ScrollListener scrollListener;

	private VelocityTracker velocityTracker;

	/**
	 * The view's own scroll offsets. scrollTo is overridden and never calls super, so View's
	 * built-in offset stays unmoved and subclasses read these fields.
	 */
	protected int scrollX;
	protected int scrollY;

	public PageFlipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	private void initScroller() {
		scroller = new Scroller(getContext());

		scrollState = 0;
		scrollListener = ScrollListener.EMPTY;
		lastSpacing = 0.0f;

		setAutoDirectionFlipPage();
	}

	@Keep
	public void setVerticallyFlipPage() {
		// Vertical flipping is encoded as LANDSCAPE, and the drag handlers then feed deltaY into
		// the flip distance.
		flipDirection = Configuration.ORIENTATION_LANDSCAPE;
		updateFlipThreshold(getWidth(), getHeight());
	}

	@Keep
	public void setHorizontallyFlipPage() {
		flipDirection = Configuration.ORIENTATION_PORTRAIT;
		updateFlipThreshold(getWidth(), getHeight());
	}

	@Keep
	public void setAutoDirectionFlipPage() {
		int orientation = getContext().getResources().getConfiguration().orientation;
		
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			flipDirection = Configuration.ORIENTATION_LANDSCAPE;
		} else {
			flipDirection = Configuration.ORIENTATION_PORTRAIT;
		}
		updateFlipThreshold(getWidth(), getHeight());
	}

	private void updateFlipThreshold(int width, int height) {
		if (flipDirection == Configuration.ORIENTATION_LANDSCAPE) {
			// Example: a 1000 px tall view in vertical mode needs more than 200 px of drag to
			// flip.
			this.flipThreshold = (int) (0.2f * height);
		} else {
			this.flipThreshold = (int) (0.2f * width);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateFlipThreshold(w, h);
	}

	public abstract int getMaxScrollX();

	public abstract int getMaxScrollY();

	protected boolean canScrollLeft() {
		return scrollX > 0;
	}

	protected boolean canScrollRight() {
		// Matches clampScroll's upper limit of max-1; with a maximum of 100, scrolling right stops
		// at 99.
		return scrollX < getMaxScrollX() - 1;
	}

	protected boolean canScrollUp() {
		return scrollY > 0;
	}

	protected boolean canScrollDown() {
		return scrollY < getMaxScrollY() - 1;
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return scrollX;
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return getMaxScrollX();
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return scrollY;
	}

	@Override
	protected int computeVerticalScrollRange() {
		return getMaxScrollY();
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame moves to its current position. State 2 marks the
		// last frame so scrollTo reports finished, and is then reset to idle. postInvalidate
		// requests the next frame.
		if (scroller.computeScrollOffset()) {
			scrollState = scroller.isFinished() ? 2
					: 1;
			scrollTo(scroller.getCurrX(), scroller.getCurrY());

			if (scrollState == 2) {
				scrollState = 0;
			}

			postInvalidate();
		} else if (scrollState != 0) {
			scrollState = 0;
			scrollListener.onScroll(true);
		}
	}

	/**
	 * 设置事件监听对象
	 */
	public void setScrollListener(ScrollListener listener) {
		this.scrollListener = (listener == null) ? ScrollListener.EMPTY
				: listener;
	}

	@Override
	public void scrollBy(int x, int y) {
		scrollTo(scrollX + x, scrollY + y);
	}

	@Override
	public void scrollTo(int x, int y) {
		// Applies and clamps the new position. The listener hears of every real move, or of the
		// final animation frame even when it did not move. finished is true unless a fling is
		// still in mid-animation, so finger drags report finished.
		boolean scrollContinued = false;

		final int oldX = scrollX;
		final int oldY = scrollY;
		scrollX = x;
		scrollY = y;
		clampScroll();

		if (scrollState == 2) {
			scrollContinued = true;
		}

		if (scrollX != oldX || scrollY != oldY) {
			scrollContinued = true;
			postInvalidate();
		} else {
			// The position could not change, for example a fling already at an edge, so the
			// animation stops instead of running on.
			scroller.abortAnimation();
		}

		if (scrollContinued) {
			boolean finished = scrollState == 2
					|| scrollState == 0;
			scrollListener.onScroll(finished);
		}
	}

	public void animateScrollBy(int velocityX, int velocityY) {
		// Arguments are velocities in pixels per second. invalidate leads to computeScroll, which
		// advances the fling frame by frame.
		scroller.fling(scrollX, scrollY, velocityX, velocityY, 0,
				getMaxScrollX(), 0, getMaxScrollY());
		invalidate();
	}

	protected void clampScroll() {
		final int maxX = getMaxScrollX();
		final int maxY = getMaxScrollY();
		// Upper limits are applied before lower ones, so a maximum of 0 or less still ends at 0.
		if (scrollX >= maxX) {
			scrollX = maxX - 1;
		}
		if (scrollX < 0) {
			scrollX = 0;
		}

		if (scrollY >= maxY) {
			scrollY = maxY - 1;
		}
		if (scrollY < 0) {
			scrollY = 0;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Multi-pointer MotionEvent methods exist only from API level 5; older devices take the
		// single-pointer path.
		if (Build.VERSION.SDK_INT > 4 && isMultiTouchEnabled()) {
			return handleMultiTouch(event);
		} else {
			return handleSingleTouch(event);
		}
	}

	@SuppressLint("NewApi")
	private boolean handleMultiTouch(MotionEvent event) {
		
	   	if (velocityTracker == null) {
	   		velocityTracker = VelocityTracker.obtain();
	   	}
	   	
	   	velocityTracker.addMovement(event);
		
		final int action = event.getAction();
		final int pointerCount = event.getPointerCount();

		float eventX = event.getX(0);
		float eventY = event.getY(0);

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// A new touch stops any running fling so the finger takes over at the current
			// position.
			scroller.abortAnimation();

			lastTouchX = eventX;
			lastTouchY = eventY;
			
			// Edge state is taken once, before the drag moves the content.
			updateFlipFlags();
			
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpacing = getPointerSpacing(event);
			lastMidpoint = getPointerMidpoint(event);
			break;
		case MotionEvent.ACTION_MOVE:
			float newX = eventX;
			float newY = eventY;
			if (pointerCount == 1) {
				// single pointer
				int deltaX = (int) (lastTouchX - eventX);
				int deltaY = (int) (lastTouchY - eventY);
				lastTouchX = eventX;
				lastTouchY = eventY;
				scrollBy(deltaX, deltaY);

				if (flipDirection == Configuration.ORIENTATION_LANDSCAPE) {
					setNextPageRequest(deltaY);
				} else {
					setNextPageRequest(deltaX);
				}
			} else {
				// multi-pointer
				float newSpacing = getPointerSpacing(event);
				// Ratio of the current to the previous finger spacing, so fingers going from 100
				// to 120 px apart give 1.2.
				float scale = newSpacing / lastSpacing;

				// check scale changed or not
				if (Math.abs(lastSpacing - newSpacing) >= 10.0f
						&& canScaleTo(scale)) {
					onScaleChanged(scale);
					lastSpacing = newSpacing;

					PointF midPoint = getPointerMidpoint(event);
					// Shifts the scroll so the content under the fingers stays put after scaling.
					// The resulting delta is (scrollX + midpoint) * (scale - 1) minus the
					// midpoint's movement. Example: scrollX 100, midpoint x 200, scale 1.1 and a
					// still midpoint give a 30 px scroll to the right.
					newX = lastTouchX
							- ((scrollX + lastMidpoint.x)
							* (scale - 1.0f)
							- (midPoint.x - lastMidpoint.x));
					newY = lastTouchY
							- ((scale - 1.0f)
							* (scrollY + lastMidpoint.y)
							- (midPoint.y - lastMidpoint.y));
					lastMidpoint = midPoint;
				} else {
					// update scroll position
					PointF midPoint = getPointerMidpoint(event);
					// Content follows the midpoint: moving it 15 px right scrolls 15 px left.
					newX = lastTouchX + (midPoint.x - lastMidpoint.x);
					newY = lastTouchY + (midPoint.y - lastMidpoint.y);
					lastMidpoint = midPoint;
				}
			}

			// For one pointer lastTouch already equals the event position here, so this second
			// scroll is zero.
			int deltaX = (int) (lastTouchX - newX);
			int deltaY = (int) (lastTouchY - newY);
			lastTouchX = newX;
			lastTouchY = newY;
			scrollBy(deltaX, deltaY);

			break;
		case MotionEvent.ACTION_UP:
			// Velocity in pixels per second; a fling starts only above the platform's minimum
			// fling speed.
			velocityTracker.computeCurrentVelocity(1000);
			int initialXVelocity = (int) velocityTracker.getXVelocity();
			int initialYVelocity = (int) velocityTracker.getYVelocity();
			final int minimumVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
			
			if ((Math.abs(initialXVelocity) > minimumVelocity)	|| (Math.abs(initialYVelocity) > minimumVelocity)) {
				// Negated because scrolling moves opposite to the finger.
				animateScrollBy(-initialXVelocity, -initialYVelocity);
			}
			
			velocityTracker.recycle();
			velocityTracker = null;
			// Runs after the fling starts so that a page flip can abort that fling.
			finishTouch();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			if (pointerCount > 1) {
				lastSpacing = getPointerSpacing(event);
				lastSpacing = getPointerSpacing(event);
			} else {
				lastSpacing = 0.0f;
			}
			// The lifting pointer is still in this event, so positions come from the remaining ones.
			final int upIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			final int keepIndex = (upIndex == 0) ? 1 : 0;
			lastTouchX = event.getX(keepIndex);
			lastTouchY = event.getY(keepIndex);
			lastMidpoint = new PointF(lastTouchX, lastTouchY);
			if (pointerCount > 2) {
				// Picks a third pointer distinct from both the lifting and the kept one: lifting 0
				// keeps 1 and uses 2, lifting 1 keeps 0 and uses 2, lifting 2 keeps 0 and uses 1.
				final int otherIndex = (upIndex <= 1) ? 2 : 1;
				lastMidpoint = new PointF((lastTouchX + event.getX(otherIndex)) / 2.0f,
						(lastTouchY + event.getY(otherIndex)) / 2.0f);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.recycle();
			velocityTracker = null;
			// A cancelled gesture neither flings nor flips.
			resetFlipState();
			break;
		default:
			AppLog.log(String.format("MotionEvent.ACTION = %d", action));
			break;
		}
		return true;
	}
	
	private boolean handleSingleTouch(MotionEvent event) {
	   	if (velocityTracker == null) {
	   		velocityTracker = VelocityTracker.obtain();
	   	}
	   	
	   	velocityTracker.addMovement(event);
		
		final int action = event.getAction();

		float eventX = event.getX();
		float eventY = event.getY();

		// Compares the raw action without masking, since this path only handles single-pointer
		// events.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			scroller.abortAnimation();

			lastTouchX = eventX;
			lastTouchY = eventY;
			updateFlipFlags();
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (lastTouchX - eventX);
			int deltaY = (int) (lastTouchY - eventY);
			lastTouchX = eventX;
			lastTouchY = eventY;
			scrollBy(deltaX, deltaY);

			if (flipDirection == Configuration.ORIENTATION_LANDSCAPE) {
				setNextPageRequest(deltaY);
				break;
			}
			setNextPageRequest(deltaX);

			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			int initialXVelocity = (int) velocityTracker.getXVelocity();
			int initialYVelocity = (int) velocityTracker.getYVelocity();
			final int minimumVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
			
			if ((Math.abs(initialXVelocity) > minimumVelocity)	|| (Math.abs(initialYVelocity) > minimumVelocity)) {
				animateScrollBy(-initialXVelocity, -initialYVelocity);
			}
			
			velocityTracker.recycle();
			velocityTracker = null;
			finishTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.recycle();
			velocityTracker = null;
			resetFlipState();
			break;
		default:
			AppLog.log(String.format("MotionEvent.ACTION = %d", action));
			break;
		}
		return true;
	}

	@SuppressLint("NewApi")
	private float getPointerSpacing(MotionEvent event) {
		// Euclidean distance between the first two pointers, or 0 when only one is down.
		float spacingX = 0;
		float spacingY = 0;

		if (event.getPointerCount() > 1) {
			spacingX = event.getX(0) - event.getX(1);
			spacingY = event.getY(0) - event.getY(1);
		}

		return FloatMath.sqrt(spacingX * spacingX + spacingY * spacingY);
	}

	@SuppressLint("NewApi")
	private PointF getPointerMidpoint(MotionEvent event) {
		PointF midpoint = null;
		if (event.getPointerCount() > 1) {
			// Midpoint of the first two pointers.
			float x = (event.getX(0) + event.getX(1)) / 2.0f;
			float y = (event.getY(0) + event.getY(1)) / 2.0f;
			midpoint = new PointF(x, y);
		} else {
			midpoint = new PointF(event.getX(0), event.getY(1));
		}

		return midpoint;
	}

	public abstract boolean isMultiTouchEnabled();

	/**
	 * Receives the spacing ratio; returning false makes the gesture pan instead of scale.
	 */
	protected abstract boolean canScaleTo(float scaleRatio);

	protected void onScaleChanged(float scale) {}
	
	private void updateFlipFlags() 
	{
		// A flip toward the next page is possible only if the touch began where the content could
		// not scroll further that way, and likewise for the previous page.
		if (flipDirection == Configuration.ORIENTATION_LANDSCAPE) 
		{
			hasNextPage = !canScrollDown();
			hasPrevPage = !canScrollUp();
		} 
		else 
		{
			hasNextPage = !canScrollRight();
			hasPrevPage = !canScrollLeft();
		}
	}
	
	private void setNextPageRequest(int scrollDistance) 
	{
		// Adds deltas while they keep the same sign, and any reversal resets to 0 rather than to
		// the new delta. Example: +30, +40 gives 70, then -5 gives 0, then -5 gives -5.
		if (pendingFlipDistance == 0) 
		{
			pendingFlipDistance += scrollDistance;
		} 
		else if (pendingFlipDistance > 0) 
		{
			if (scrollDistance >= 0) 
			{
				pendingFlipDistance += scrollDistance;
			} 
			else 
			{
				pendingFlipDistance = 0;
			}
		} 
		else 
		{
			if (scrollDistance <= 0) 
			{
				pendingFlipDistance += scrollDistance;
			} 
			else 
			{
				pendingFlipDistance = 0;
			}
		}
	}
	
	private void resetFlipState()
	{
		hasNextPage = hasPrevPage = false;
		pendingFlipDistance = 0;
	}
	
	private void finishTouch()
	{
		try
		{
			// Flips only when the drag began at the matching edge and went past the threshold; the
			// sign picks the direction.
			if (hasNextPage && pendingFlipDistance > flipThreshold) 
			{
				// Stops the fling started on release so the content does not keep scrolling during
				// the page change.
				scroller.abortAnimation();
				onNextPage();
			} 
			else if (hasPrevPage && -pendingFlipDistance > flipThreshold)
			{ 
				scroller.abortAnimation();
				onPreviousPage();
			}
		}
		finally
		{
			// Runs even if a page callback throws, so the next touch starts with no pending flip.
			resetFlipState();
		}
	}
	
	/**
	 * 用户操作切换后请求切换到下一页时被回调. subclass 可以重载处理
	 */
	protected boolean onNextPage() {return false;}
	
	/**
	 * 用户操作切换后请求切换到上一页时被回调. subclass 可重载处理
	 */
	protected boolean onPreviousPage() {return false;}
}
