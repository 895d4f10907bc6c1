/*
 * Turns touch gestures into actions on the host layout. onDown converts the touch point into
 * content coordinates with the scroll offsets and records which handle, if any, was hit in the
 * host's activeHandle and pressedHandle fields. onScroll then drags that handle and updates the
 * selection, or scrolls the view when no handle is active. onFling passes a fling on only when
 * pressedHandle is null. Taps map a point to a position through host.layoutManager: a single tap
 * moves the caret and may show the soft keyboard, and a double tap reports interactive content to
 * host.changeListener or calls setCurrentPage.
 */
package com.lanrobex.office.word.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrobex.office.word.util.Analytics;
import com.lanrobex.office.word.content.ContentSource;

import java.util.EnumSet;

class TouchGestureHandler implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

	private static final boolean ENABLED = true;

	private final WordViewLayout host;

	protected boolean keyboardShown = false;

	TouchGestureHandler(WordViewLayout host) {
		this.host = host;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		if (!ENABLED || host.isNotReady())
			return false;
		if (!host.canEdit())
			return true;
		// Stops any running scroller animation so the press halts scrolling where it is.
		if (!host.scroller.isFinished()) {
			host.scroller.abortAnimation();
		}
		// pressedHandle is cleared on every press, so onFling skips the fling only when this press
		// hit a handle.
		host.pressedHandle = null;
		// Handle bounds are in content coordinates, so the scroll offset is added first: a touch
		// at (100, 50) with scroll (0, 400) is tested at (100, 450).
		int x = (int) (e.getX() + host.getScrollX());
		int y = (int) (e.getY() + host.getScrollY());
		if (host.cursorHandleVisible && host.caretHandle.getBounds().contains(x, y)) {
			Analytics.logUop("view-drag-cursor");
			// Cancels any pending host.handleHider callback while the caret handle is being
			// dragged.
			host.removeCallbacks(host.handleHider);
			host.activeHandle = host.caretHandle;
			host.pressedHandle = host.caretHandle;
		} else if (host.getPageCount() != host.getCursorPosition()) {
			if (host.startHandle.getBounds().contains(x, y)) {
				Analytics.logUop("view-drag-sel-start");
				host.activeHandle = host.startHandle;
				host.pressedHandle = host.startHandle;
			} else if (host.endHandle.getBounds().contains(x, y)) {
				Analytics.logUop("view-drag-sel-end");
				host.activeHandle = host.endHandle;
				host.pressedHandle = host.endHandle;
			}
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		int x = (int) (e2.getX() + host.getScrollX());
		int y = (int) (e2.getY() + host.getScrollY());
		// The handle is re-centred on the finger. With the centre at (200, 300) and the finger at
		// (210, 320), dx and dy are -10 and -20, and the bounds move by (10, 20). The caret is
		// then placed 2 pixels above the handle's top edge.
		if (host.activeHandle == host.caretHandle) {
			Rect bounds = host.activeHandle.copyBounds();
			int dx = bounds.centerX() - x;
			int dy = bounds.centerY() - y;
			bounds.offset(-dx, -dy);
			host.activeHandle.setBounds(bounds);
			selectAt(bounds.centerX(), bounds.top - 2);
		} else if (host.activeHandle == host.startHandle) {
			// drag start handle
			Rect bounds = host.activeHandle.copyBounds();
			int dx = bounds.centerX() - x;
			int dy = bounds.centerY() - y;
			bounds.offset(-dx, -dy);
			host.activeHandle.setBounds(bounds);
			x = bounds.centerX();
			y = bounds.bottom + 2;
			// limit the minimum y position to the end position
			y = Math.min(host.endHandle.getBounds().top - 2, y);
			int position = host.layoutManager.getPositionAt(x, y, host.document, host.renderer);
			int cursorPosition = host.getCursorPosition();
			// When the position falls after the cursor position, the selection is left as it is
			// and only a redraw happens, so the handle moves on screen without inverting the
			// range.
			if (cursorPosition < position) {
				host.invalidate();
			} else {
				host.setSelection(position, cursorPosition);
			}
		} else if (host.activeHandle == host.endHandle) {
			// drag end handle
			Rect bounds = host.activeHandle.copyBounds();
			int dx = bounds.centerX() - x;
			int dy = bounds.centerY() - y;
			bounds.offset(-dx, -dy);
			host.activeHandle.setBounds(bounds);
			x = bounds.centerX();
			y = bounds.top - 2;
			// limit the maximum y position to the start handle position
			y = Math.max(host.startHandle.getBounds().bottom + 2, y);
			int pageCount = host.getPageCount();
			int position;
			// Below the laid-out content there is nothing to hit-test, so the layout's end
			// position is used instead.
			if (y > host.layoutManager.getContentHeight()) {
				position = host.layoutManager.getEndPosition();
			} else {
				position = host.layoutManager.getPositionAt(x, y, host.document, host.renderer);
			}
			// A position before the getPageCount value would invert the range, so only a redraw
			// happens in that case.
			if (position < pageCount) {
				host.invalidate();
			} else {
				host.setSelection(pageCount, position);
			}
		} else {
			// With no active handle, the drag scrolls the view; fractional distances are truncated
			// by the int cast.
			host.scrollByDelta((int) distanceX, (int) distanceY, true);
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// do nothing
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (host.canEdit()) {
			Analytics.logUop("view-single-tap");
			host.requestFocus();
			int start = host.getPageCount();
			int end = host.getCursorPosition();
			float x = e.getX() + host.getScrollX();
			float y = e.getY() + host.getScrollY();
			selectAt(x, y);
			// The keyboard is shown only when the range was empty before the tap and the tap
			// leaves it unchanged. A caret at 12 with a tap resolving to 12 shows the keyboard; a
			// tap resolving to 30 only moves the caret.
			if (start == end) {
				// if selectAt doesn't change the selection,
				// show the keyboard.
				int newStart = host.getPageCount();
				int newEnd = host.getCursorPosition();
				if (start == newStart && newStart == newEnd) {
					showKeyboard();
				}
			}
		}
		return true;
	}

	private void selectAt(float x, float y) {
		int position = host.layoutManager.getPositionAt((int) x, (int) y, host.document, host.renderer);

		host.setSelection(position, position);
	}

	void showKeyboard() {
		host.requestFocus();
		host.inputMethodManager.showSoftInput(host, 0);
		keyboardShown = true;
	}

	void toggleKeyboard() {
		host.requestFocus();
		host.inputMethodManager.toggleSoftInput(0, 0);
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// do nothing
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		if (!host.canEdit())
			return true;
		// Only the ACTION_UP of the second tap acts; its down and move events are ignored.
		if (e.getAction() == MotionEvent.ACTION_UP) {
			Analytics.logUop("view-double-tap");
			host.requestFocus();
			float x = e.getX() + host.getScrollX();
			float y = e.getY() + host.getScrollY();

			ContentSource doc = host.document;
			ImageLoader ldr = host.renderer;

			int position = host.layoutManager.getPositionAt((int) x, (int) y, doc, ldr);

			boolean handled = false;
			WordView.TouchListener listener = host.changeListener;
			if (listener != null) {
				// Every interactive kind found at the position is collected. If any are found, the
				// caret is placed there and the listener receives the whole set. With no listener
				// or no content, setCurrentPage(position) runs instead.
				EnumSet<WordView.InteractiveContent> content = EnumSet.noneOf(WordView.InteractiveContent.class);
				if (doc.hasHyperlink(position)) {
					content.add(WordView.InteractiveContent.HYPERLINK);
				}
				if (doc.hasComment(position)) {
					content.add(WordView.InteractiveContent.COMMENTS);
				}
				if (doc.hasFootNote(position)) {
					content.add(WordView.InteractiveContent.FOOT_NOTE);
				}
				if (doc.hasEndNote(position)) {
					content.add(WordView.InteractiveContent.END_NOTE);
				}
				if (doc.hasFormatRevision(position)) {
					content.add(WordView.InteractiveContent.FORMAT_REVISION);
				}
				if (!content.isEmpty()) {
					host.setSelection(position, position);
					listener.onInteractiveContentTapped(position, content);
					handled = true;
				}
			}
			if (!handled) {
				Analytics.logUop("view-double-tap-select");
				host.setCurrentPage(position);
			}
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (host.pressedHandle == null) {
			// Only flings that did not begin on a handle reach setPageLayout; the velocities are
			// negated and truncated to int.
			host.setPageLayout(host.getScrollX(), host.getScrollY(), (int) -velocityX, (int) -velocityY, 0,
					host.getViewWidth(), host.getMinScrollY(), host.getViewHeight());
			host.invalidate();
		}
		return true;
	}
}
