/*
 * Gives the editor a base input connection in which every method returns a fixed result and does
 * no editing of its own. Batch edit begin and end, meta key clearing, completion commits,
 * fullscreen reports and selection changes report success. Text commits, deletions, composing
 * changes, key events and editor, menu or private actions report failure. Text and cursor queries
 * answer with null or zero, and several calls pass their name and arguments to logCall, which does
 * nothing.
 */
package com.lanrobex.office.word.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import com.lanrobex.office.word.ui2.InputConnectionBase;

abstract class LoggingInputConnection extends InputConnectionBase {
	
	@Override
	public boolean beginBatchEdit() {
		// Each begin or end call reports success on its own, so nested batch edits are neither
		// counted nor checked for balance.
		logCall("beginBatchEdit()", "");
		return true;
	}
	
	@Override
	public boolean clearMetaKeyStates(int states) {
		logCall("clearMetaKeyStates", "states: " + states);
		return true;
	}
	
	@Override
	public boolean commitCompletion(CompletionInfo text) {
		logCall("commitCompletion", "text: " + text);
		return true;
	}
	
	@Override
	public boolean commitText(CharSequence text, int newCursorPosition) {
		// Returning false here and in the other text-changing methods tells the caller the edit
		// was not applied, because nothing in this class touches the document.
		return false;
	}
	
	@Override
	public boolean deleteSurroundingText(int leftLength, int rightLength) {
		return false;
	}
	
	@Override
	public boolean endBatchEdit() {
		logCall("endBatchEdit()", "");
		return true;
	}
	
	@Override
	public boolean finishComposingText() {
		return false;
	}
	
	@Override
	public int getCursorCapsMode(int reqModes) {
		// Zero means no capitalisation modes are requested, whatever the reqModes asked for.
		return 0;
	}
	
	@Override
	public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
		// The null answers from the query methods mean there is no text for the input method to
		// extract or read.
		return null;
	}
	
	@Override
	public CharSequence getTextAfterCursor(int n, int flags) {
		return null;
	}
	
	@Override
	public CharSequence getTextBeforeCursor(int n, int flags) {
		return null;
	}
	
	@Override
	public boolean performContextMenuAction(int id) {
		logCall("performContextMenuAction", "id: " + id);
		return false;
	}
	
	@Override
	public boolean performEditorAction(int editorAction) {
		logCall("performEditorAction", "editorAction: " + editorAction);
		return false;
	}
	
	@Override
	public boolean performPrivateCommand(String action, Bundle data) {
		logCall("performPrivateCommand", "action: " + action + ", data: " + data);
		return false;
	}
	
	@Override
	public boolean reportFullscreenMode(boolean enabled) {
		logCall("reportFullscreenMode", "enabled: " + enabled);
		return true;
	}
	
	@Override
	public boolean sendKeyEvent(KeyEvent event) {
		return false;
	}
	
	@Override
	public boolean setComposingText(CharSequence text, int newCursorPosition) {
		return false;
	}
	
	@Override
	public CharSequence getSelectedText(int flags) {
		logCall("getSelectedText", "flags: " + flags);
		return null;
	}
			
	@Override
	public boolean setSelection(int start, int end) {
		// Only records the call and reports success; the selection itself is not changed here.
		logCall("getSelectedText()", "start: " + start + ", end: " + end);
		return true;
	}
	
    @Override
	public boolean setComposingRegion(int start, int end) {
    	logCall("setComposingRegion", "start: " + start + ", end: " + end);
    	return false;
	}

	// Trace hook; does nothing
	private void logCall(String name, String args) {
	}
		
}
