/*
 * Connects an input method to WordViewImpl: composed or committed text is passed to view.loadFile,
 * key events go to the view's key handlers, and surrounding-text queries are answered from the
 * view's text and selection. composingText holds the text last sent as composition, so each update
 * sends only the new tail or replaces the whole run.
 */
package com.lanrobex.office.word.view;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

public class TextInputConnection extends LoggingInputConnection {

	private WordViewImpl view;
	/**
	 * Text of the current composition, or null when none is in progress.
	 */
	private String composingText;

	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		// Committing goes through setComposingText so only text not yet sent is added, then ends
		// the composition.
		setComposingText(text, newCursorPosition);
		composingText = null;
		return true;
	}

	@Override
	public boolean sendKeyEvent(KeyEvent event) {
		int action = event.getAction();
		if (action == KeyEvent.ACTION_DOWN) {
			view.onKeyDown(event.getKeyCode(), event);
		} else if (action == KeyEvent.ACTION_MULTIPLE) {
			view.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
		} else {
			// action == KeyEvent.ACTION_UP
			view.onKeyUp(event.getKeyCode(), event);
		}
		return true;
	}

	@Override
	public boolean setComposingText(CharSequence text, int newCursorPosition) {
		final int numChars = text.length();
		if (composingText == null) {
			// Just starting to compose
			if (numChars > 0) {
				view.loadFile(text.toString());
			}
		} else {
			// Continuing composition
			final int composeLength = composingText.length();
			// When the new text starts with the old composition, only the added tail is sent: old
			// hel and new hello sends lo.
			boolean simpleAppend = numChars >= composeLength &&
					composingText.contentEquals(text.subSequence(0, composeLength));
			if (simpleAppend) {
				if (composeLength < numChars) {
					CharSequence newChars = text.subSequence(composeLength, numChars);
					view.loadFile(newChars.toString());
				}
			} else {
				// Otherwise the composeLength characters ending at the caret are handed to
				// scrollToPosition as a range, and the whole new text is sent.
				int textLimit =view.getSelectionStart();
				int oldCursor = textLimit;
				view.scrollToPosition(oldCursor - composeLength, textLimit);
				if (numChars > 0) {
					view.loadFile(text.toString());
				}
			}
		}
		composingText = text.toString();
		return true;
	}
	
	@Override
	public boolean finishComposingText() {
		if (composingText != null) {
			composingText = null;
		}
		return true;
	}

	@Override
	public CharSequence getTextBeforeCursor(int maxChars, int flags) {
		int start = view.getSelectionStart();
		// Clamps at the document start: with the caret at 3 and maxChars 10, text 0 to 3 is
		// returned; with the caret at 0 the result is null.
		if (start >= maxChars) {
			start -= maxChars;
		} else {
			maxChars = start;
			start = 0;
		}
		return maxChars > 0 ? view.getTextBetween(start, start + maxChars) : null;
	}

	@Override
	public CharSequence getTextAfterCursor(int maxChars, int flags) {
		int end = view.getSelectionEnd();
		return view.getTextBetween(end, end + maxChars);
	}

	@Override
	public boolean deleteSurroundingText(int beforeLength, int afterLength) {
		if (beforeLength > 0) {
			int oldStart = view.getSelectionStart();
			view.scrollToPosition(oldStart - beforeLength, oldStart);
		}
		if (afterLength > 0) {
			int oldStart = view.getSelectionStart();
			view.scrollToPosition(oldStart, oldStart + afterLength);
		}
		
		return false;
	}

	public TextInputConnection(WordViewImpl view, EditorInfo outAttrs) {
		super();
		this.view = view;
		// Declares multi-line, sentence-capitalised long text, and asks the input method for no
		// enter action and no full-screen extract UI.
		outAttrs.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE |
				InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
				InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE |
				InputType.TYPE_CLASS_TEXT;	
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		outAttrs.initialCapsMode = 0;
	}

	@Override
	public int getCursorCapsMode(int reqModes) {
		return view.getCapsMode(reqModes);
	}

}
