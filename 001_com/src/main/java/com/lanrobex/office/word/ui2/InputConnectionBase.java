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
