package com.lanrobex.office.word.ui2;

import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

/**
 * Base of the editor's input connections: answers the parts of InputConnection that the editor
 * does not take part in (corrections, rich content, cursor updates), so that subclasses only
 * handle text and keys.
 */
public abstract class InputConnectionBase implements InputConnection {

	@Override
	public Handler getHandler() {
		// Calls arrive on the thread of the view that made this connection.
		return null;
	}

	@Override
	public void closeConnection() {
		finishComposingText();
	}

	/**
	 * Deletes by code points: turns the counts into chars with the text around the cursor, so a
	 * surrogate pair counts once.
	 */
	@Override
	public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
		CharSequence before = getTextBeforeCursor(beforeLength * 2, 0);
		CharSequence after = getTextAfterCursor(afterLength * 2, 0);
		int beforeChars = 0;
		if (before != null) {
			int end = before.length();
			beforeChars = end - Character.offsetByCodePoints(before, end, -Math.min(beforeLength,
					Character.codePointCount(before, 0, end)));
		}
		int afterChars = 0;
		if (after != null) {
			afterChars = Character.offsetByCodePoints(after, 0, Math.min(afterLength,
					Character.codePointCount(after, 0, after.length())));
		}
		return deleteSurroundingText(beforeChars, afterChars);
	}

	@Override
	public boolean commitCorrection(CorrectionInfo correctionInfo) {
		return false;
	}

	@Override
	public boolean requestCursorUpdates(int cursorUpdateMode) {
		return false;
	}

	@Override
	public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
		return false;
	}
}
