/*
 * Turns hardware key presses into caret and selection changes on a WordViewImpl. onKeyDown reads
 * the current selection; arrow keys move or extend it, delete acts on the selection or on the
 * character before the caret, and printable keys go to view.loadFile as one-character strings. A
 * remembered preferred x keeps repeated up and down moves in one column; any other key clears it.
 * A shift press sets a pending flag that upper-cases the next typed character.
 */
package com.lanrobex.office.word.view;

import android.graphics.Rect;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.layout.paragraph.ParagraphLayout;

class KeyHandler {
	
	private final WordViewImpl view;
	/**
	 * Set by a shift key press and cleared by the next delete, arrow or character key.
	 */
	private boolean shiftPending = false;
	/**
	 * Column in view pixels kept across up and down moves; Integer.MIN_VALUE means not set.
	 */
	private int preferredX = Integer.MIN_VALUE;
	
	public void resetPreferredX(MotionEvent event) {
		preferredX = Integer.MIN_VALUE;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, menu and an unavailable document return false so the default handling applies.
		if (view.isDocumentUnavailable() || keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_MENU) {
			return false;
		}

		// Shift, up and down keep the preferred X of vertical moves.
		if (keyCode != KeyEvent.KEYCODE_SHIFT_LEFT
				&& keyCode != KeyEvent.KEYCODE_SHIFT_RIGHT
				&& keyCode != KeyEvent.KEYCODE_DPAD_UP
				&& keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
			preferredX = Integer.MIN_VALUE;
		}

		int offsetStart = view.getSelectionStart();
		int offsetEnd = view.getSelectionEnd();
		// A selection exists only when start is below end; equal offsets are a plain caret.
		boolean anchorPresent = offsetStart < offsetEnd;
		switch (keyCode) {
		case KeyEvent.KEYCODE_SHIFT_LEFT:
		case KeyEvent.KEYCODE_SHIFT_RIGHT:
			shiftPending = true;
			break;
		case KeyEvent.KEYCODE_DEL:
			if (anchorPresent) {
				view.scrollToPosition(offsetStart, offsetEnd);
			} else {
				ParagraphLayout line = view.pageLayout.getLayoutAt(offsetStart);
				if (line == null) {
					break;
				}
				// At the start of a paragraph with an outline level, delete flags the whole
				// paragraph range through setFlagRange instead of acting on the previous
				// character.
				if (line.getStart() == offsetStart && line.getParagraph().hasOutlineLevel()) {
					view.setFlagRange(line.getStart(), line.getEnd(), true);
				} else {
					view.scrollToPosition(offsetStart - 1, offsetEnd);
				}
			}
			shiftPending = false;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			boolean forward =
				keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
			if (event.isShiftPressed()) {
				// Selecting
				Position range;
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
						keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					range = createHorizontalSelection(offsetStart, offsetEnd, forward);
				} else {
					// Up or down
					range = createVerticalSelection(offsetStart, offsetEnd, forward);
				}
				view.setSelection(range.getStart(), range.getEnd());
			} else if (anchorPresent) {
				// reset selection to this end, then move
				int newOffset = forward ? offsetEnd : offsetStart;
				view.setSelection(newOffset, newOffset);
				// Continues from the offset the view reports after setting it, not from the
				// requested one.
				newOffset = view.getSelectionStart();
				
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP ||
						keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					newOffset = getVerticalOffset(newOffset, forward, true);
				}
				view.setSelection(newOffset, newOffset);
			} else {
				int newOffset;
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
						keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					newOffset = getAdjacentOffset(offsetStart, forward);
				} else {
					// Up or down
					newOffset = getVerticalOffset(offsetStart, forward, true);
				}
				view.setSelection(newOffset, newOffset);
			}
			shiftPending = false;
			break;
		default:
			boolean handled = true;
			int character = event.getUnicodeChar();
			if (character == 0) {
				handled = false;
			} else {
				// getUnicodeChar gets us partway there, but can leave combining diacritical marks.
				boolean isDeadKey = (character & KeyCharacterMap.COMBINING_ACCENT) != 0;
				if (isDeadKey) {
					// Get the character just before the current cursor location
					CharSequence prev = view.getTextBetween(offsetStart-1, offsetStart);
					if (prev == null || prev.length() == 0) {
						character = 0;
					} else {
						character = KeyEvent.getDeadChar(character & ~KeyCharacterMap.COMBINING_ACCENT, 
								prev.charAt(0));
					}
				}
				
				char c = (char)character;
				if (shiftPending) {
					c = Character.toUpperCase(c);
				}
				
				if (character == 0) {
					handled = false;
				} else {
					view.loadFile(String.valueOf(c));
				}
			}
			shiftPending = false;
			return handled;
		}

		// Shift, delete and arrow keys are always reported as handled.
		return true;
	}

	public KeyHandler(WordViewImpl view) {
		this.view = view;
	}

	/**
	 * Extends the selection by one valid position: forward moves the end, backward moves the
	 * start, and the other end stays, so 10..15 forward becomes 10..16 if 16 is valid.
	 */
	private Position createHorizontalSelection(int offsetStart, int offsetEnd, boolean forward) {
		ViewRange range = new ViewRange();

		int offset = offsetEnd;
		if (forward) {
			offset = getAdjacentOffset(offset, forward);
			range.setRange(offsetStart, offset);
		} else {
			offset = offsetStart;
			offset = getAdjacentOffset(offset, forward);
			range.setRange(offset, offsetEnd);
		}
		return range;
	}
	
	/**
	 * Steps one offset and lets the page layout snap it to a valid index in the same direction.
	 */
	private int getAdjacentOffset(int offset, boolean forward) {
		offset += (forward ? 1 : -1);
		return view.pageLayout.findValidIndex(offset, forward);
	}
	
	/**
	 * Moves the leading end by a line like getVerticalOffset, but does not store a newly taken
	 * preferred x.
	 */
	private Position createVerticalSelection(int offsetStart, int offsetEnd, boolean forward) {
		ViewRange range = new ViewRange();

		int offset = offsetEnd;
		if (forward) {
			offset = getVerticalOffset(offset, forward, false);
			range.setRange(offsetStart, offset);
		} else {
			offset = offsetStart;
			offset = getVerticalOffset(offset, forward, false);
			range.setRange(offset, offsetEnd);
		}
		return range;
	}

	/**
	 * Hit-tests at the preferred x from the caret rectangle's bottom or top edge, stepping 5
	 * pixels at a time until a different offset is found. scrollToFirst decides whether a newly
	 * taken x is remembered for later moves.
	 */
	private int getVerticalOffset(int offset, boolean forward, boolean scrollToFirst) {
		Rect rect = new Rect();
		view.pageLayout.getCharRect(offset, rect, view.wordDoc, view.layoutThread);
		int lookForX = preferredX;
		if (lookForX == Integer.MIN_VALUE) {
			// If we're using preferred X, and it's not set, then set it according to the current pos
			lookForX = rect.left;
			if (scrollToFirst) {
				// Only set the preferred X from the start if we're scrolling from the first offset
				preferredX = lookForX;
			}
		}

		// Loop up/down until we find a character in a line other than the current one (or hit 
		// the edge of the page), and then return that offset
		int lookForY = forward ? rect.bottom : rect.top;
		int docLength = view.wordDoc.getLength();
		for (int yDelta = forward ? 5 : -5 ; ; yDelta += (forward ? 5 : -5)) {
			int newOffset = view.pageLayout.hitTestIndex(lookForX, lookForY + yDelta, view.wordDoc, 
					view.layoutThread);
			// Stops on a new offset, or at offset 0 or the last offset so the loop ends at the
			// document edges: with a caret bottom at 120, forward tests y 125, 130 and so on until
			// the hit changes.
			if (newOffset != offset || newOffset <= 0 || newOffset >= docLength-1) {
				return newOffset;
			}
		}
	}

}
