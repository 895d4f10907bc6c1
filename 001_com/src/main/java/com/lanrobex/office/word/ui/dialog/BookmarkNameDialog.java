/*
 * Asks for a bookmark name and passes it to a NameListener when OK is pressed. The same
 * trim-and-validate steps run twice: on every text change to enable or disable OK, and again at
 * submission to produce the name. A name is valid when, after leading and trailing whitespace is
 * dropped, it starts with a letter and continues with letters, digits or underscores. The text
 * watcher is attached in onStart and removed in onStop, so it is active only while the dialog is
 * started.
 */
package com.lanrobex.office.word.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lanrobex.office.word.WordResourceIds.LayoutIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.WordResourceIds.ViewIds;

public class BookmarkNameDialog extends BaseDialog implements TextWatcher {
    private EditText nameEdit;

    private NameListener listener;

    public BookmarkNameDialog(Context context, NameListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Context context = getContext();
        setTitle(StringIds.word_insert_bookmark);
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(LayoutIds.word_bookmark_name_input_dialog, null);

        nameEdit = (EditText) view.findViewById(ViewIds.bookmark_name_edit);
        setContentView(view);
        // Passing this as the listener makes BaseDialog's onClick(DialogInterface, int) dismiss
        // the dialog. The positive path then calls onActionPerformed and so submitName, and the
        // edit field still holds its text at that point.
        setPositiveButton(StringIds.word_ok, this);
        setNegativeButton(StringIds.word_cancel, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActionPerformed() {
        submitName();
    }

    /**
     * Steps back by whole code points so a trailing surrogate pair is never split. Returns 0 when
     * the text is empty or all whitespace; for example, "ab  " gives 2.
     */
    static protected int findTrimmedEnd(CharSequence cs) {
        final int length = cs.length();
        int end = length;
        while (end > 0) {
            final int codePoint = Character.codePointBefore(cs, end);
            if (!Character.isWhitespace(codePoint))
                break;
            end -= Character.charCount(codePoint);
        }
        return end;
    }

    /**
     * Mirror of findTrimmedEnd, working from the front. It returns the length when everything is
     * whitespace, so for such input start is never below end.
     */
    static protected int findTrimmedStart(CharSequence cs) {
        final int length = cs.length();
        int begin = 0;
        while (begin < length) {
            final int codePoint = Character.codePointAt(cs, begin);
            if (!Character.isWhitespace(codePoint))
                break;
            begin += Character.charCount(codePoint);
        }
        return begin;
    }

    /**
     * Checks the range [start, end). An empty range fails, the first code point must be a letter,
     * and each later one must be a letter, digit or underscore. For example, "a_1" passes, while
     * "1a" and "a-b" fail.
     */
    static protected boolean isValidName(CharSequence cs, int start, int end) {
        if (start >= end)
            return false;
        int codePoint = Character.codePointAt(cs, start);
        if (!Character.isLetter(codePoint))
            return false;
        start += Character.charCount(codePoint);
        while (start < end) {
            codePoint = Character.codePointAt(cs, start);
            if (!Character.isLetterOrDigit(codePoint) && codePoint != '_')
                return false;
            start += Character.charCount(codePoint);
        }
        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        final int start = findTrimmedStart(s);
        final int end = findTrimmedEnd(s);
        final boolean valid = isValidName(s, start, end);
        // The positive button exists here because onCreate sets positive text before BaseDialog
        // builds the layout.
        getPositiveButton().setEnabled(valid);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    protected EditText getNameEdit() {
        return (EditText) findViewById(ViewIds.bookmark_name_edit);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getNameEdit().addTextChangedListener(this);
        // Clearing the field fires afterTextChanged, which disables OK for the empty text each
        // time the dialog starts.
        getNameEdit().setText("");
    }

    @Override
    protected void onStop() {
        // Removed here so the next onStart does not register the same watcher a second time.
        getNameEdit().removeTextChangedListener(this);
        super.onStop();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    protected void submitName() {
        if (listener != null) {
            final Editable s = nameEdit.getText();
            final int start = findTrimmedStart(s);
            final int end = findTrimmedEnd(s);
            // For example, "  Intro_2 " trims to start 2 and end 9, and the listener gets
            // "Intro_2"; blank or invalid input is dropped without notice.
            if (start < end) {
                final CharSequence cs = s.subSequence(start, end);
                if (isValidName(cs, 0, cs.length()))
                    listener.onNameEntered(cs.toString());
            }
        }
    }

    public interface NameListener {
        public void onNameEntered(String name);
    }
}
