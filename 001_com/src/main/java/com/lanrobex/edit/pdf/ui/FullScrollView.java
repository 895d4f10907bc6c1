package com.lanrobex.edit.pdf.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A frame whose one child, a page larger than the screen, scrolls in both directions: it follows
 * a finger's drag and flings on when the finger lifts, and never scrolls past the child's edges.
 * The page, sheet and slide views of the older viewers sit in it.
 */
public class FullScrollView extends FrameLayout {
	/**
	 * The corners of the sheet's selection where its drag handles are drawn (bottom-right, then
	 * top-left), in sheet pixels; the sheet canvases set them as they outline the selection.
	 */
	public static int current_select_circle_center_x;
	public static int current_select_circle_center_y;
	public static int current_select_circle_center_x_left;
	public static int current_select_circle_center_y_left;

	private final OverScroller scroller;
	private final int touchSlop;
	private final int minFling;
	private final int maxFling;
	private VelocityTracker velocity;
	private float lastX;
	private float lastY;
	private boolean dragging;

	public FullScrollView(Context context) {
		super(context);
		scroller = new OverScroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFling = config.getScaledMinimumFlingVelocity();
		maxFling = config.getScaledMaximumFlingVelocity();
		setWillNotDraw(false);
	}

	/** The child is measured at its own size, however large, in both directions. */
	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(unspecified, unspecified);
	}

	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {
		measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
	}

	private int maxScrollX() {
		return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
	}

	private int maxScrollY() {
		return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - getHeight());
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
				dragging = true;
			}
			break;
		default:
			dragging = false;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocity == null) {
			velocity = VelocityTracker.obtain();
		}
		velocity.addMovement(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (lastX - event.getX()), (int) (lastY - event.getY()));
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			velocity.computeCurrentVelocity(1000, maxFling);
			int vx = (int) velocity.getXVelocity();
			int vy = (int) velocity.getYVelocity();
			if (Math.abs(vx) > minFling || Math.abs(vy) > minFling) {
				scroller.fling(getScrollX(), getScrollY(), -vx, -vy, 0, maxScrollX(), 0, maxScrollY());
				postInvalidate();
			}
			// fall through: the gesture is over
		case MotionEvent.ACTION_CANCEL:
			velocity.recycle();
			velocity = null;
			dragging = false;
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
