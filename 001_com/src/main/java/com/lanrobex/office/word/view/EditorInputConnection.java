/*
 * Supplies a base input connection for the editor view in which every shown method answers the
 * input method with a fixed result and changes no text. Batch edits, meta-key clearing,
 * completions, fullscreen reports and selection changes are acknowledged with true. Editor,
 * context-menu and private actions, composing regions and all text-editing calls return false, and
 * text queries return null or 0. Subclasses override the calls they handle for real.
 */
package com.lanrobex.office.word.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import com.lanrobex.office.word.input.AbstractInputConnection;

abstract class EditorInputConnection extends AbstractInputConnection {
    private static final boolean DEBUG = false;

    @Override
    public boolean beginBatchEdit() {
        logCall("beginBatchEdit()", "");
        // True accepts the batch even though no edit state is tracked here, and endBatchEdit
        // answers the same way, so begin and end always match.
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
    public boolean endBatchEdit() {
        logCall("endBatchEdit()", "");
        return true;
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        // Null tells the input method that no extracted text is available from this connection.
        return null;
    }

    @Override
    public boolean performContextMenuAction(int id) {
        logCall("performContextMenuAction", "id: " + id);
        // False here and in the other action calls reports that the request was not handled.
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
    public CharSequence getSelectedText(int flags) {
        logCall("getSelectedText", "flags: " + flags);
        return null;
    }

    @Override
    public boolean setSelection(int start, int end) {
        logCall("getSelectedText()", "start: " + start + ", end: " + end);
        // The selection is not moved; true only acknowledges the request.
        return true;
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        logCall("setComposingRegion", "start: " + start + ", end: " + end);
        return false;
    }

    /**
     * The argument strings are built at each call site before this method runs, even though
     * nothing is recorded.
     */
    private void logCall(String method, String arg) {
        // call tracing is disabled
    }

    @Override
    public int getCursorCapsMode(int reqModes) {
        return 0;
    }

    @Override
    public CharSequence getTextBeforeCursor(int n, int flags) {
        return null;
    }

    @Override
    public CharSequence getTextAfterCursor(int n, int flags) {
        return null;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // The text-editing methods from here down report failure, so no text changes unless a
        // subclass overrides them.
        return false;
    }

    @Override
    public boolean deleteSurroundingText(int leftLength, int rightLength) {
        return false;
    }

    @Override
    public boolean finishComposingText() {
        return false;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) {
        return false;
    }
}
