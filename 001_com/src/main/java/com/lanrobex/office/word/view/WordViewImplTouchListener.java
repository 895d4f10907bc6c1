/*
 * Turns gesture detector callbacks on the word view into text and object editing. onDown picks the
 * dragged item (caret handle, a selection handle, or a spot on the current entity) and stores it
 * in the view's activeHandle and lastHandle, together with expandPosition and positionAt. onScroll
 * then moves a handle and the selection, moves, rotates, resizes or flips the entity through
 * handleScrollHit, or scrolls the page; handleTapUp ends the gesture by committing the entity
 * change and resetting that state. Taps place the caret or start shape, frame or cell editing,
 * double taps report interactive content to a listener, long presses open the context menu, and
 * flings start a scroll animation.
 */
package com.lanrobex.office.word.view;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.content.WrapObject;
import com.lanrobex.office.word.entity.ExpandPosition;
import com.lanrobex.office.word.entity.ResizableEntity;
import com.lanrobex.office.word.helper.DebugLog;
import com.lanrobex.office.word.helper.ShapeUtils2;
import com.lanrobex.office.word.helper.WordAnalytics;
import com.lanrobex.office.word.layout.Block;
import com.lanrobex.office.word.layout.paragraph.TextSpan;
import com.lanrobex.office.word.ui.contextmenu.ContextMenuView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

class WordViewImplTouchListener implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {

	private final WordViewImpl view;

	/**
	 * Set to true by showKeyboard; nothing in this class sets it back to false.
	 */
	protected boolean softInputShown = false;

	/**
	 * Part of the current entity that was hit in onDown; None means no entity drag, and
	 * handleTapUp sets it back to None.
	 */
	protected ExpandPosition expandPosition = ExpandPosition.None;

	/**
	 * While true, onDown skips the entity hit test.
	 */
	protected boolean dragging = false;

	/**
	 * Cleared at each onDown and set by the plain scrolling branch of onScroll; handleTapUp reads
	 * it to decide whether to notify the scroll listener.
	 */
	protected boolean scrolled = false;

	/**
	 * Side of the partner point where an edge drag started, set by updateHitPosition and compared
	 * in handleScrollHit to detect a flip.
	 */
	private PositionAt positionAt = PositionAt.UNKOWN;

	/**
	 * Shared empty entity, compared by identity to mean that no entity is being edited.
	 */
	protected ResizableEntity nullContent = ResizableEntity.EmptyEntity.getInstance();

	/**
	 * selectAt sets this back to nullContent before every hit test.
	 */
	protected ResizableEntity currentContent = nullContent;

	WordViewImplTouchListener(final WordViewImpl view) {
		this.view = view;
	}

	@Override
	public boolean onDown(final MotionEvent e) {
		// Cleared first, before any early return, so a scroll from an earlier gesture cannot reach
		// handleTapUp.
		scrolled = false;
		if (view.isDocumentUnavailable()) {
			return false;
		}
		// Stop a running fling
		if (!view.scroller.isFinished()) {
			view.scroller.abortAnimation();
		}
		// Forget the last handle
		view.lastHandle = null;
		// Read-only views still return true so the detector keeps delivering scroll and fling
		// events, but no handle can be grabbed.
		if (!view.canEdit()) {
			return true;
		}
		// Check for handle hit
		final int hitX = (int) (e.getX() + view.getScrollX());
		final int hitY = (int) (e.getY() + view.getScrollY());
		DebugLog.logFormatted(this, "onDown", "[%d,%d]", hitX, hitY);
		// The caret handle is tested first, the selection handles only when the selection is not
		// empty, and the entity only when neither branch applies.
		if (view.handleVisible && view.caretHandle.getBounds().contains(hitX, hitY)) {
			WordAnalytics.logUserEvent("view-drag-cursor");
			// Caret handle hit, so keep it shown
			view.removeCallbacks(view.handleHider);
			view.activeHandle = view.caretHandle;
			view.lastHandle = view.activeHandle;
		} else if (view.getSelectionStart() != view.getSelectionEnd()) {
			if (view.startHandle.getBounds().contains(hitX, hitY)) {
				WordAnalytics.logUserEvent("view-drag-sel-start");
				view.activeHandle = view.startHandle;
				view.lastHandle = view.activeHandle;
			} else if (view.endHandle.getBounds().contains(hitX, hitY)) {
				WordAnalytics.logUserEvent("view-drag-sel-end");
				view.activeHandle = view.endHandle;
				view.lastHandle = view.activeHandle;
			}
		} else if (!dragging && nullContent != currentContent && !currentContent.getBounds().isEmpty()) {
			final Rect hitBound = currentContent.getBounds();
			final Point[] targetPoints = currentContent.getPoints();

			WordAnalytics.logUserEvent("view-drag-hitimage");
			// A sixth of the entity width, for example 20 for an entity 120 wide, is passed with
			// the entity's points to ExpandPosition.locate.
			final int expandHorizonSize = hitBound.width() / 6;
			expandPosition = ExpandPosition.locate(targetPoints, hitX, hitY, expandHorizonSize);
			// Only a located position makes the touch indicator active, which sends later onScroll
			// calls to handleScrollHit.
			if (expandPosition != ExpandPosition.None) {
				view.activeHandle = view.touchIndicator;
				view.lastHandle = view.touchIndicator;
				DebugLog.logFormatted(this, "onDown", "contains hitBound [%s] [%s]", expandPosition, //$NON-NLS-1$
						hitBound.toString());
			}
			// Called even when no position was found; updateHitPosition then leaves positionAt
			// unchanged.
			updateHitPosition(hitX, hitY);
		}
		return true;
	}

	/**
	 * Records which side of the partner point the finger started on for the four mid-edge
	 * positions; any other position leaves positionAt unchanged.
	 */
	private void updateHitPosition(final int hitX, final int hitY) {
		final Point[] targetPoints = currentContent.getPoints();

		if (expandPosition != ExpandPosition.None) {
			// A negative partner index means there is no partner point, so the touch point itself
			// is used.
			final Point symmetricPointX = expandPosition.getSymmetricX() >= 0 ? targetPoints[expandPosition.getSymmetricX()]
					: new Point(hitX, hitY);
			final Point symmetricPointY = expandPosition.getSymmetricY() >= 0 ? targetPoints[expandPosition.getSymmetricY()]
					: new Point(hitX, hitY);
			// Example: with the partner point at y 300, a touch at y 100 on TopMid gives AT_TOP
			// and a touch at y 320 gives AT_BOTTOM.
			if (expandPosition == ExpandPosition.TopMid) {
				if (hitY < symmetricPointY.y) {
					positionAt = PositionAt.AT_TOP;
				} else {
					positionAt = PositionAt.AT_BOTTOM;
				}
			} else if (expandPosition == ExpandPosition.BottomMid) {
				if (hitY > symmetricPointY.y) {
					positionAt = PositionAt.AT_BOTTOM;
				} else {
					positionAt = PositionAt.AT_TOP;
				}
			} else if (expandPosition == ExpandPosition.LeftMid) {
				if (hitX < symmetricPointX.x) {
					positionAt = PositionAt.AT_LEFT;
				} else {
					positionAt = PositionAt.AT_RIGHT;
				}
			} else if (expandPosition == ExpandPosition.RightMid) {
				if (hitX > symmetricPointX.x) {
					positionAt = PositionAt.AT_RIGHT;
				} else {
					positionAt = PositionAt.AT_LEFT;
				}
			}
		}

	}

	@Override
	public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
		final int hitX = (int) (e2.getX() + view.getScrollX());
		final int hitY = (int) (e2.getY() + view.getScrollY());
		final ContextMenuView contextMenu = view.getWordContextMenu();
		if (view.activeHandle == view.caretHandle) {
			// Drag caret handle
			final Rect bounds = view.activeHandle.copyBounds();
			// The offset moves the handle's center onto the finger: a center of (50,50) and a
			// finger at (60,70) shift the bounds by (10,20).
			bounds.offset(-(bounds.centerX() - hitX), -(bounds.centerY() - hitY));
			view.activeHandle.setBounds(bounds);

			// Hit testing 2 pixels above the handle's top edge places the caret at the text just
			// above the handle.
			selectAt(bounds.centerX(), bounds.top - 2);
		} else if (view.activeHandle == view.startHandle) {
			// Drag start handle
			final Rect bounds = view.activeHandle.copyBounds();
			bounds.offset(-(bounds.centerX() - hitX), -(bounds.centerY() - hitY));
			view.activeHandle.setBounds(bounds);
			final int hitPointX = bounds.centerX();
			// The hit point stays at least 2 pixels above the end handle: with the end top at 500,
			// a bottom of 480 tests y 482 and a bottom of 520 tests y 498.
			final int hitPointY = Math.min(view.endHandle.getBounds().top - 2, bounds.bottom + 2);
			final int newStart = view.pageLayout.hitTestIndex(hitPointX, hitPointY, view.wordDoc, view.layoutThread);
			final int currentEnd = view.getSelectionEnd();
			if (currentEnd < newStart) {
				// Ignore drags that move the start past the end
				view.invalidate();
				return true;
			}
			view.setSelection(newStart, currentEnd);
		} else if (view.activeHandle == view.endHandle) {
			// Drag end handle
			final Rect bounds = view.activeHandle.copyBounds();
			bounds.offset(-(bounds.centerX() - hitX), -(bounds.centerY() - hitY));
			view.activeHandle.setBounds(bounds);
			final int hitPointX2 = bounds.centerX();
			// Mirrors the start handle by keeping the hit point at least 2 pixels below the start
			// handle's bottom.
			final int hitPointY2 = Math.max(view.startHandle.getBounds().bottom + 2, bounds.top - 2);
			final int startPos = view.getSelectionStart();
			int endPos;
			// A point below the layout extent selects up to the layout end instead of hit testing.
			if (hitPointY2 > view.pageLayout.getExtent()) {
				endPos = view.pageLayout.getEnd();
			} else {
				endPos = view.pageLayout.hitTestIndex(hitPointX2, hitPointY2, view.wordDoc, view.layoutThread);
			}
			if (endPos < startPos) {
				// Ignore drags that move the end before the start
				view.invalidate();
				return true;
			}
			view.setSelection(startPos, endPos);
		} else if (view.activeHandle == view.touchIndicator && expandPosition != ExpandPosition.None) {
			handleScrollHit(e1, e2, distanceX, distanceY);
		} else if (contextMenu.isVisible() && contextMenu.getDrawRect().contains(hitX, hitY)) {
			return true;
		} else {
			// Otherwise, scroll the view normally
			view.scrollRelative((int) distanceX, (int) distanceY, true);
			scrolled = true;
		}
		// Every branch that reaches this point hides the menu, including handle drags; the early
		// returns above do not.
		view.hideContextMenu();
		return true;
	}

	/**
	 * <p>
	 * Moves, rotates, resizes or flips the current entity while one of its points is dragged
	 * 
	 * @param e1 the down event
	 * @param e2 the current move event
	 * @param distanceX scrolled distance on x
	 * @param distanceY scrolled distance on y
	 * @return always true
	 */
	boolean handleScrollHit(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
		final int hitX = (int) (e2.getX() + view.getScrollX());
		final int hitY = (int) (e2.getY() + view.getScrollY());
		final Rect hitBound = currentContent.getBounds();
		final Point[] targetPoints = currentContent.getPoints();
		// Without an expandable position or with empty entity bounds, the call changes nothing and
		// still returns true.
		if (expandPosition.isExpandable() && !hitBound.isEmpty()) {
			final Point symmetricPointX = expandPosition.getSymmetricX() >= 0 ? targetPoints[expandPosition.getSymmetricX()]
					: new Point(hitX, hitY);
			final Point symmetricPointY = expandPosition.getSymmetricY() >= 0 ? targetPoints[expandPosition.getSymmetricY()]
					: new Point(hitX, hitY);
			// Distances from the finger to each partner point; with no partner the partner is the
			// touch point itself, so that distance is 0.
			final float dynamicDistanceX = ShapeUtils2.computeDistance(hitX, hitY, symmetricPointX.x, symmetricPointX.y);
			final float dynamicDistanceY = ShapeUtils2.computeDistance(hitX, hitY, symmetricPointY.x, symmetricPointY.y);
			DebugLog.logFormatted(this, "handleScrollHitTarget", "x[%d],y[%d],symmetricPointX[%s],symmetricPointY[%s]", hitX, hitY, //$NON-NLS-1$ //$NON-NLS-2$
					symmetricPointX, symmetricPointY);

			DebugLog.logFormatted(this, "handleScrollHitTarget", "hitTargetBound[%s],mExpandPosition=%s,mPositionAt=%s," //$NON-NLS-1$//$NON-NLS-2$
					+ "symmetricPair[%d,%d],dynamicDistanceX=%f,dynamicDistanceY=%f", hitBound, expandPosition.toString(), //$NON-NLS-1$ //$NON-NLS-2$
					positionAt.toString(), expandPosition.getSymmetricX(), expandPosition.getSymmetricY(), dynamicDistanceX,
					dynamicDistanceY);

			// save the touch point
			view.touchPoint.set(hitX, hitY);

			if (expandPosition == ExpandPosition.Center) {
				// The detector reports the last position minus the current one, so the values are
				// negated: a finger moving 5 pixels right gives distanceX -5 and moves the entity
				// by +5.
				currentContent.move(-(int) distanceX, -(int) distanceY);
				view.invalidate();
				// While the entity moves, the caret follows the text 2 pixels above the expand
				// indicator.
				final int hitPointY = view.expandIndicator.getBounds().top - 2;
				final int hitPoint = view.hitTestPosition(hitX, hitPointY);
				view.setSelection(hitPoint, hitPoint);
			} else if (expandPosition == ExpandPosition.Rotate) {
				final Point centerPoint = targetPoints[ExpandPosition.Center.getIndex()];
				final Point rotatePoint = targetPoints[expandPosition.getIndex()];
				final Point hitPoint = new Point(hitX, hitY);
				// The rotation passed to setBaseRotation is the angle between the finger and the
				// stored rotate point, both measured around the entity center.
				final float currentAngle = ShapeUtils2.pointAngle(hitPoint, centerPoint);
				final float baseAngle = ShapeUtils2.pointAngle(rotatePoint, centerPoint);
				final float deltaRotate = currentAngle - baseAngle;
				DebugLog.logFormatted(this, "handleScrollHitTarget", "deltaRotate[%f]", deltaRotate); //$NON-NLS-1$ //$NON-NLS-2$
				currentContent.setBaseRotation(deltaRotate);
				view.invalidate();
			} else {
				// For edge handles, crossing the partner point relative to the starting side flips
				// the entity; otherwise it is resized. Example: TopMid started AT_TOP with the
				// partner at y 300, and a finger at y 320 flips it vertically.
				if (expandPosition == ExpandPosition.TopMid) {
					if (positionAt == PositionAt.AT_TOP) {
						if (hitY > symmetricPointY.y) {
							DebugLog.logFormatted(this, "handleScrollHitTarget", "AT_TOP verticalFlip[%f]", dynamicDistanceY); //$NON-NLS-1$ //$NON-NLS-2$
							currentContent.flipVertical(expandPosition, (int) dynamicDistanceY);
						} else {
							currentContent.resize(expandPosition, (int) dynamicDistanceX, (int) dynamicDistanceY);
						}
					} else if (positionAt == PositionAt.AT_BOTTOM) {
						if (hitY < symmetricPointY.y) {
							DebugLog.logFormatted(this, "handleScrollHitTarget", "AT_BOTTOM verticalFlip[%f]", dynamicDistanceY); //$NON-NLS-1$ //$NON-NLS-2$
							currentContent.flipVertical(expandPosition, (int) dynamicDistanceY);
						} else {
							currentContent.resize(expandPosition, (int) dynamicDistanceX, (int) dynamicDistanceY);
						}
					}
				} else if (expandPosition == ExpandPosition.BottomMid) {
					// The same crossing test as TopMid, applied to the bottom edge.
					if (positionAt == PositionAt.AT_TOP) {
						if (hitY > symmetricPointY.y) {
							currentContent.flipVertical(expandPosition, (int) dynamicDistanceY);
						} else {
							currentContent.resize(expandPosition, (int) dynamicDistanceX, (int) dynamicDistanceY);
						}
					} else if (positionAt == PositionAt.AT_BOTTOM) {
						if (hitY < symmetricPointY.y) {
							currentContent.flipVertical(expandPosition, (int) dynamicDistanceY);
						} else {
							currentContent.resize(expandPosition, (int) dynamicDistanceX, (int) dynamicDistanceY);
						}
					}
				} else if (expandPosition == ExpandPosition.LeftMid) {
					// The left and right edges use x and flip horizontally, with the same crossing
					// rule as the vertical case.
					if (positionAt == PositionAt.AT_LEFT) {
						if (hitX > symmetricPointX.x) {
							currentContent.flipHorizontal(expandPosition, (int) dynamicDistanceX);
						} else {
							currentContent.resize(expandPosition, (int) dynamicDistanceX, (int) dynamicDistanceY);
						}
					} else if (positionAt == PositionAt.AT_RIGHT) {
						if (hitX < symmetricPointX.x) {
							currentContent.flipHorizontal(expandPosition, (int) dynamicDistanceX);
						} else {
							currentContent.resize(expandPosition, (int) dynamicDistanceX, (int) dynamicDistanceY);
						}
					}
				} else if (expandPosition == ExpandPosition.RightMid) {
					if (positionAt == PositionAt.AT_LEFT) {
						if (hitX > symmetricPointX.x) {
							currentContent.flipHorizontal(expandPosition, (int) dynamicDistanceX);
						} else {
							currentContent.resize(expandPosition, (int) dynamicDistanceX, (int) dynamicDistanceY);
						}
					} else if (positionAt == PositionAt.AT_RIGHT) {
						if (hitX < symmetricPointX.x) {
							currentContent.flipHorizontal(expandPosition, (int) dynamicDistanceX);
						} else {
							currentContent.resize(expandPosition, (int) dynamicDistanceX, (int) dynamicDistanceY);
						}
					}
				} else {
					// Every other expandable position resizes using both distances and never
					// flips.
					currentContent.resize(expandPosition, (int) dynamicDistanceX, (int) dynamicDistanceY);
				}
				view.invalidate();
			}
		}
		return true;
	}

	@Override
	public void onShowPress(final MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent e) {
		// Only consumes the event; tap handling is done in onSingleTapConfirmed and handleTapUp.
		return true;
	}

	/**
	 * Ends a gesture. For an entity drag it applies the change that matches the drag kind
	 * (position update, rotation commit or view update), then clears expandPosition and resets the
	 * entity.
	 */
	public void handleTapUp(final MotionEvent e) {
		// Check if the selection handle was released
		WordAnalytics.logUserEvent("view-on-tapup");
		if (view.activeHandle == view.touchIndicator) {
			if (expandPosition == ExpandPosition.Center) {
				currentContent.updatePosition();
			} else if (expandPosition == ExpandPosition.Rotate) {
				currentContent.commitChange();
			} else if (expandPosition.isExpandable()) {
				currentContent.updateView();
			}
			expandPosition = ExpandPosition.None;
			view.resetEntity(false);
		} else if (view.activeHandle == view.startHandle || view.activeHandle == view.endHandle) {
			// Show the menu when a selection handle is released
			if (!view.selection.isEmpty()) {
				view.showMainContextMenu();
			}
		}
		// Cleared on every release, whatever was dragged.
		if (view.activeEntity != null)
			view.activeEntity.setMoving(false);
		view.clearTouchPoint(true);

		DebugLog.logFormatted(this, "onTapUp", //$NON-NLS-1$
				"scrollIsFinished()>>" + view.scroller.isFinished() + ",scrollState>>" + view.scrollState); //$NON-NLS-1$ //$NON-NLS-2$
		// The scroll listener is toggled only after a plain scroll in this gesture, and only once
		// no fling animation is still running.
		if (view.scroller.isFinished() && scrolled) {
			view.scrollListener.onToggle(true);

		}
	}

	@Override
	public boolean onSingleTapConfirmed(final MotionEvent e) {
		if (!view.canEdit())
			return true;
		WordAnalytics.logUserEvent("view-single-tap");
		view.requestFocus();
		final float hitX = e.getX() + view.getScrollX();
		final float hitY = e.getY() + view.getScrollY();

		final ContextMenuView contextMenu = view.getWordContextMenu();
		// Taps inside a visible context menu return false and leave the selection unchanged.
		if (contextMenu.isVisible() && contextMenu.getDrawRect().contains((int) hitX, (int) hitY)) {
			return false;
		}
		view.hideContextMenu();
		final int oldStart = view.getSelectionStart();
		final int oldEnd = view.getSelectionEnd();
		selectAt(hitX, hitY);
		// The keyboard opens only when the tap selected no entity and the caret was collapsed and
		// stayed where it was: a caret at 10 and a tap on 10 open it, while a tap on 15 only moves
		// the caret.
		if (nullContent == currentContent) {
			if (oldStart == oldEnd && oldStart == view.getSelectionStart() && view.getSelectionStart() == view.getSelectionEnd()) {
				showKeyboard();
			}
		}
		return true;
	}

	/**
	 * Decides what a tap at a content point edits: a floating object, an inline shape, a wrapped
	 * image or plain caret placement.
	 */
	private void selectAt(final float hitX, final float hitY) {
		// Find the nearest character
		final int hitPoint = view.pageLayout.hitTestIndex((int) hitX, (int) hitY, view.wordDoc, view.layoutThread);

		currentContent = nullContent;

		WrapObject wrapObject = null;
		LayoutContext document = view.wordDoc;
		final RunProperties runProperties = document.getCharacterInfo(hitPoint);
		// Floating objects under the point take precedence
		for (WrapObject obj : document.getFloatables()) {
			if (obj.containsPoint((int) hitX, (int) hitY) && !obj.isWrapThrough()) {
				wrapObject = obj;
				break;
			}
		}
		if (null != wrapObject) {
			selectInContent(wrapObject, hitPoint, runProperties);
		} else if (runProperties.isRtl()) {
			// Edit the shape if it is laid out inline
			final int groupId = runProperties.getGroupId();
			if (document.getDocument().getShape(groupId).getAroundType() == ShapeAroundType.Inline) {
				selectInlineImage(hitX, hitY, hitPoint, runProperties);
			}
		} else if (runProperties.isDirty()) {
			selectWrappedImage(hitX, hitY, hitPoint, runProperties);
		} else {
			view.resetEntity(false);
			view.setSelection(hitPoint, hitPoint);
		}
	}

	private void selectInContent(final WrapObject wrapObject, int hitPoint, final RunProperties runProperties) {
		view.startCellEdit(wrapObject, hitPoint, runProperties);
	}

	/**
	 * The tap must land more than 2 pixels inside the left and right edges of the character's
	 * first selection box to start shape editing; for a box from 100 to 140, x must be between 102
	 * and 138. With no boxes, nothing changes.
	 */
	void selectInlineImage(final float hitX, final float hitY,
						   final int hitPoint, final RunProperties runProperties) {
		final List<Rect> boxes = new ArrayList<Rect>();
		final ViewRange range = new ViewRange(hitPoint, hitPoint + 1);
		view.pageLayout.getSelectionRects(range, boxes, view.wordDoc, view.layoutThread);
		if (!boxes.isEmpty()) {
			Rect boxRect = boxes.get(0);
			int offsetX = 2;
			if (hitX > boxRect.left + offsetX && hitX < boxRect.right - offsetX)
				view.startShapeEdit(hitPoint, runProperties, boxRect);
			else {
				view.resetEntity(false);
				view.setSelection(hitPoint, hitPoint);
			}
		}
	}

	/**
	 * Uses the same box test as selectInlineImage but starts frame editing instead.
	 */
	void selectWrappedImage(final float hitX, final float hitY,
							final int hitPoint, final RunProperties runProperties) {
		final List<Rect> boxes = new ArrayList<Rect>();
		final ViewRange range = new ViewRange(hitPoint, hitPoint + 1);
		view.pageLayout.getSelectionRects(range, boxes, view.wordDoc, view.layoutThread);
		if (!boxes.isEmpty()) {
			Rect boxRect = boxes.get(0);
			int offsetX = 2;
			if (hitX > boxRect.left + offsetX && hitX < boxRect.right - offsetX)
				view.startFrameEdit(hitPoint, runProperties, boxRect);
			else {
				view.resetEntity(false);
				view.setSelection(hitPoint, hitPoint);
			}
		}
	}

	/**
	 * Show the software keyboard
	 */
	void showKeyboard() {
		view.requestFocus();
		view.inputMethodManager.showSoftInput(view, 0);
		// Set without checking whether showSoftInput actually showed the keyboard.
		softInputShown = true;
	}

	/**
	 * Toggle the display of the software keyboard
	 */
	void toggleKeyboard() {
		view.requestFocus();
		// Both flag arguments are 0, so no show or hide options are passed.
		view.inputMethodManager.toggleSoftInput(0, 0);
	}

	@Override
	public boolean onDoubleTap(final MotionEvent e) {
		// Only consumes the event; the work is done in onDoubleTapEvent.
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(final MotionEvent ev) {
		if (!view.canEdit())
			return true;
		// Only the up event of the second tap runs the rest, so a double tap acts once.
		if (ev.getAction() != MotionEvent.ACTION_UP)
			return true;
		WordAnalytics.logUserEvent("view-double-tap");
		view.requestFocus();
		final float hitX = ev.getX() + view.getScrollX();
		final float hitY = ev.getY() + view.getScrollY();

		final LayoutContext wordDoc = view.wordDoc;
		final ImageLoader layoutThread = view.layoutThread;
		final int hitPoint = view.pageLayout.hitTestIndex((int) hitX, (int) hitY, wordDoc, layoutThread);
		boolean handled = false;
		// Fire a motion listener callback if links are enabled
		final WordView.MotionListener ml = view.motionListener;
		// Each document query at the hit index adds its own flag; any flag at all places the caret
		// there and hands the set to the listener.
		if (ml != null) {
			final EnumSet<WordView.InteractiveContent> contents = EnumSet.noneOf(WordView.InteractiveContent.class);
			if (wordDoc.isVisibleField(hitPoint)) {
				contents.add(WordView.InteractiveContent.HYPERLINK);
			}
			if (wordDoc.isRangeStart(hitPoint)) {
				contents.add(WordView.InteractiveContent.COMMENTS);
			}
			if (wordDoc.isSymbolAt(hitPoint)) {
				contents.add(WordView.InteractiveContent.FOOT_NOTE);
			}
			if (wordDoc.isPictureAt(hitPoint)) {
				contents.add(WordView.InteractiveContent.END_NOTE);
			}
			if (wordDoc.hasSectionBreak(hitPoint)) {
				contents.add(WordView.InteractiveContent.FORMAT_REVISION);
			}
			handled = !contents.isEmpty();
			if (handled) {
				view.setSelection(hitPoint, hitPoint);
				ml.onInteractiveContent(hitPoint, contents);
			}
		}
		// Runs when there is no listener or no flag was found; the context menu is shown only if
		// the selection is then not empty.
		if (!handled) {
			// Select word under cursor
			WordAnalytics.logUserEvent("view-double-tap-select");
			view.setCurrentPage(hitPoint);

			if (!view.selection.isEmpty()) {
				view.showMainContextMenu();
			}
		}
		return true;
	}

	/**
	 * Handle a long press by popping up the context menu at the line of the selection start
	 */
	@Override
	public void onLongPress(final MotionEvent e) {
		final float hitX = e.getX() + view.getScrollX();
		final float hitY = e.getY() + view.getScrollY();
		final LayoutContext wordDoc = view.wordDoc;
		final ImageLoader layoutThread = view.layoutThread;
		final Block layout = view.pageLayout;
		// The menu is anchored at the current selection start, not at the pressed point, on the
		// line of the text span that contains it.
		final int hitPoint = view.getSelectionStart();
		final TextSpan hitLine = layout.getRunAt(hitPoint, wordDoc, layoutThread);
		view.showContextMenuAt(hitPoint, hitLine.getLineNumber());
	}

	/**
	 * A fling action has been detected on the view by the gesture detector, so we set up the scroller for a flinged
	 * scroll movement with the fling velocity.
	 */
	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		// A fling scrolls only when onDown grabbed no handle. Velocities are negated because
		// content moves opposite to the finger: an upward velocity of -2000 scrolls by +2000.
		if (view.lastHandle == null) {
			view.startScrollAnimation(view.getScrollX(), view.getScrollY(), (int) -velocityX, (int) -velocityY, 0,
					view.getMaxScrollX(), view.getMinScrollY(), view.getMaxScrollY());
			view.invalidate();
		}
		return true;
	}

	/**
	 * Side of the partner point where an edge drag started; UNKOWN until updateHitPosition sets
	 * it.
	 */
	private static enum PositionAt {
		/** position at top of the hit point */
		AT_TOP,
		/** position at bottom of the hit point */
		AT_BOTTOM,
		/** position at left of the hit point */
		AT_LEFT,
		/** position at right of the hit point */
		AT_RIGHT,
		/** unknown of the hit point */
		UNKOWN
	}

}
