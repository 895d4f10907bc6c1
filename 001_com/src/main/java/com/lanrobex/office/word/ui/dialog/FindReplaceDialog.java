/*
 * Shows a find-and-replace dialog whose Find button is enabled only while the find field holds
 * text. On Find, it hands the find text, the replace text and the case-sensitive flag to a
 * FindListener and then closes. onCreate sets the layout, window size, keyboard mode and input
 * filters, and starts with Find disabled and the case box cleared. onStart attaches the text
 * watcher and the click listener and onStop detaches them, so the watcher exists only between
 * those two calls. Views are looked up again on every access through typed getters.
 */
package com.lanrobex.office.word.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanrobex.office.input.filter.TextInputFilter;
import com.lanrobex.office.word.WordResourceIds.LayoutIds;
import com.lanrobex.office.word.WordResourceIds.StyleIds;
import com.lanrobex.office.word.WordResourceIds.ViewIds;
import com.lanrobex.widgets.WidgetUtils;

public final class FindReplaceDialog extends Dialog {

    /**
     * Receives the find text, the replace text and whether case must match; the replace text may
     * be empty, since only the find field gates the button.
     */
    public interface FindListener {
        void onFind(String content, String replace, boolean caseSense);
    }


    /**
     * Toggles the Find button only on a change between empty and non-empty, using findEnabled to
     * skip redundant setEnabled calls; typing a first character enables it, and deleting the last
     * one disables it.
     */
    private final class FindTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(final Editable s) {
            if (!findEnabled) {
                if (s.length() > 0) {
                    enableFindButton();
                }
            } else {
                if (s.length() <= 0) {
                    disableFindButton();
                }
            }
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before,
                final int count) {
        }
    }

    private class FindReplaceClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Find reports to the listener only when one was given, then closes the dialog either
            // way.
            if (id == ViewIds.find) {
                lastAction = 0;
                if (listener != null) {
                    listener.onFind(getFindEdit().getText().toString(), getReplaceEdit().getText()
                            .toString(), getCaseSenseBox().isChecked());
                }
                FindReplaceDialog.this.dismiss();
            } else if (id == ViewIds.cancel) {
                FindReplaceDialog.this.dismiss();
            }
        }

    }

    private FindTextWatcher textWatcher;
    private FindListener listener;
    private int lastAction;

    /**
     * Mirrors whether the Find button is enabled; enableFindButton and disableFindButton keep it
     * in step.
     */
    private boolean findEnabled;

    public FindReplaceDialog(Context context, FindListener listener) {
        super(context, StyleIds.WordDialogTheme);
        this.listener = listener;
    }

    /**
     * Each getter looks up its view on every call and throws AssertionError if the id is absent or
     * the view has another type, so these getters work only after setContentView in onCreate.
     */
    private CheckBox getCaseSenseBox() {
        final View view = findViewById(ViewIds.case_sense);
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        throw new AssertionError();
    }

    private Button getFindButton() {
        final View view = findViewById(ViewIds.find);
        if (view instanceof Button) {
            return (Button) view;
        }
        throw new AssertionError();
    }

    private Button getCancelButton() {
        final View view = findViewById(ViewIds.cancel);
        if (view instanceof Button) {
            return (Button) view;
        }
        throw new AssertionError();
    }

    private EditText getFindEdit() {
        final View view = findViewById(ViewIds.find_edit);
        if (view instanceof EditText) {
            return (EditText) view;
        }
        throw new AssertionError();
    }

    private EditText getReplaceEdit() {
        final View view = findViewById(ViewIds.replace_edit);
        if (view instanceof EditText) {
            return (EditText) view;
        }
        throw new AssertionError();
    }

    private void disableFindButton() {
        this.findEnabled = false;
        getFindButton().setEnabled(false);
    }

    private void enableFindButton() {
        this.findEnabled = true;
        getFindButton().setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.word_find_replace_dialog);

        Window window = getWindow();
        // Stretches the dialog to full width, pans rather than resizes for the keyboard, and asks
        // for the keyboard to be shown.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        // One shared TextInputFilter instance is added to both fields through WidgetUtils.
        TextInputFilter textInputFilter = TextInputFilter.getInstance();
        WidgetUtils.addInputFilter(getFindEdit(), textInputFilter);
        WidgetUtils.addInputFilter(getReplaceEdit(), textInputFilter);

        getCaseSenseBox().setChecked(false);

        // Find starts disabled; the watcher added in onStart enables it once the find field gains
        // a character.
        disableFindButton();
    }

    @Override
    protected void onStart() {
        super.onStart();

        textWatcher = new FindTextWatcher();
        getFindEdit().addTextChangedListener(textWatcher);

        FindReplaceClickListener onClickListener = new FindReplaceClickListener();
        getFindButton().setOnClickListener(onClickListener);
        getCancelButton().setOnClickListener(onClickListener);

        lastAction = 2;
    }

    @Override
    protected void onStop() {
        // Removes the Find click listener and the watcher added in onStart; the next onStart
        // creates a new watcher.
        getFindButton().setOnClickListener(null);

        getFindEdit().removeTextChangedListener(textWatcher);
        textWatcher = null;

        super.onStop();
    }

}
