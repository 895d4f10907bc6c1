/*
 * Connects the soft keyboard to the host layout. The constructor requests multi-line,
 * sentence-capitalised text input with no enter action and no extract UI. composingText holds the
 * last composition. setComposingText loads only the part that extends that composition, or calls
 * scrollToPosition over the previous length before loading the new text. commitText runs the same
 * path and then clears the composition. Text queries and deletions are measured from getPageCount
 * and getCursorPosition.
 */
package com.lanrobex.office.word.view;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

public class WordInputConnection extends EditorInputConnection {

	private static final boolean DEBUG = false;

	private WordViewLayout host;

	private String composingText;

	public WordInputConnection(WordViewLayout target, EditorInfo outAttrs) {
		this.host = target;
		outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE
				| InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		outAttrs.initialCapsMode = 0;
	}

	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		setComposingText(text, newCursorPosition);
		// Clearing composingText makes the next composition start fresh instead of being compared
		// with text that was already committed.
		composingText = null;
		return true;
	}

	@Override
	public boolean sendKeyEvent(KeyEvent event) {
		// Any action other than ACTION_DOWN or ACTION_MULTIPLE is handled as a key up.
		int code = event.getAction();
		if (code == KeyEvent.ACTION_DOWN) {
			host.onKeyDown(event.getKeyCode(), event);
		} else if (code == KeyEvent.ACTION_MULTIPLE) {
			host.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
		} else {
			host.onKeyUp(event.getKeyCode(), event);
		}
		return true;
	}

	@Override
	public boolean setComposingText(CharSequence newText, int newCursorPosition) {
		int newTextLength = newText.length();
		if (composingText == null) {
			if (newTextLength > 0) {
				host.loadDocument(newText.toString());
			}
		} else {
			// check whether the previous composing sequence is contained in the
			// current sequence
			int l = composingText.length();
			boolean match = false;
			// Prefix check: with "hel" before and "hello" now, only "lo" is loaded. With "help",
			// the prefix does not match, so scrollToPosition(pageCount - 3, pageCount) runs and
			// then "help" is loaded.
			if (newText.length() >= l) {
				if (composingText.contentEquals(newText.subSequence(0, l))) {
					match = true;
				}
			}
			if (match) {
				if (l < newTextLength) {
					CharSequence text = newText.subSequence(l, newTextLength);
					host.loadDocument(text.toString());
				}
			} else {
				// delete current sequence and insert the new one at that
				// location.
				int pageCount = host.getPageCount();
				host.scrollToPosition(pageCount - l, pageCount);
				if (newTextLength > 0) {
					host.loadDocument(newText.toString());
				}
			}
		}
		composingText = newText.toString();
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
	public CharSequence getTextBeforeCursor(int maxChars, int getTextFlags) {
		int pageCount = host.getPageCount();
		int start;
		// The range is clamped at 0: with getPageCount at 5 and maxChars at 10, the range is 0..5.
		// With getPageCount at 0, the method returns null.
		if (pageCount >= maxChars) {
			start = pageCount - maxChars;
		} else {
			start = 0;
			maxChars = pageCount;
		}
		return maxChars <= 0 ? null : host.getTextRange(start, start + maxChars);
	}

	@Override
	public CharSequence getTextAfterCursor(int n, int flags) {
		int e = host.getCursorPosition();
		return host.getTextRange(e, e + n);
	}

	@Override
	public boolean deleteSurroundingText(int beforeLength, int afterLength) {
		if (beforeLength > 0) {
			int pageCount = host.getPageCount();
			host.scrollToPosition(pageCount - beforeLength, pageCount);
		}
		if (afterLength > 0) {
			// delete after text
			int start = host.getPageCount();
			host.scrollToPosition(start, start + afterLength);
		}
		// False is returned even when one of the calls above has run.
		return false;
	}

	@Override
	public int getCursorCapsMode(int reqModes) {
		return host.getCapsMode(reqModes);
	}
}
