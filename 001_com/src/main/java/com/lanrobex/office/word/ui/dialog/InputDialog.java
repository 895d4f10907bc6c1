/*
 * Dialog that asks for one identifier and enables OK only while the trimmed text is valid. It puts
 * an EditText into ButtonDialog's content area and watches its changes between onStart and onStop
 * to toggle the positive button. On OK it checks the trimmed text again and passes it to the
 * InputCallback. The trimming helpers walk by code point, so a surrogate pair counts as one
 * character.
 */
package com.lanrobex.office.word.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lanrobex.office.word.AppResources;

public class InputDialog extends ButtonDialog implements TextWatcher {
    
    public interface InputCallback {
        public void onInputSubmitted(String input);
    }
    
    private EditText editText;
    private InputCallback callback;
    
    public InputDialog(Context context, InputCallback callback) {
        super(context);
        this.callback = callback;
    }
    
    /**
     * Factory that returns the dialog with itself set as its dismiss listener, which runs
     * ButtonDialog.onDismiss.
     */
    public static Dialog create(Context context, InputCallback callback){
        InputDialog dialog = new InputDialog(context, callback);
        dialog.setOnDismissListener(dialog);
        return dialog;
    }
    
    /* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Context context = this.getContext();
        // Every setter runs before super.onCreate, because ButtonDialog.onCreate reads the title,
        // content view and button fields to build the layout.
        this.setTitle(AppResources.DimenIds.input_dialog_title);
        
        // Create container view
        LayoutInflater inflater = (LayoutInflater) 
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(AppResources.LayoutIds.input_dialog, null);
        editText = (EditText) view.findViewById(AppResources.IdIds.input_text);
        
        // This goes to ButtonDialog's override, which only stores the view for the content
        // container.
        this.setContentView(view);
        
        // Buttons
        this.setPositiveButton(AppResources.DimenIds.button_ok, this);
        // Passing this as both listeners sends the clicks to ButtonDialog.onClick, which
        // dismisses. For OK, onPositiveClicked then submits, and it reads the EditText after the
        // dismiss.
        this.setNegativeButton(AppResources.DimenIds.button_cancel, this);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onPositiveClicked()
    {
        this.submit();
    }
        
    /**
     * Returns the end of the text without trailing whitespace.
     */
    protected static int lastNonWhitespaceEnd(CharSequence s) {
        // For "ab  " the loop steps back over the two spaces and returns 2; empty or
        // all-whitespace text returns 0.
        int pos = s.length();
        while (pos > 0) {
            int cp = Character.codePointBefore(s, pos);
            if (!Character.isWhitespace(cp)) {
                return pos;
            }
            pos -= Character.charCount(cp);
        }
        return pos;
    }
    
    /**
     * Returns the start of the text without leading whitespace.
     */
    protected static int firstNonWhitespaceStart(CharSequence s) {
        // For "  ab" this returns 2. All-whitespace text returns its length, so paired with
        // lastNonWhitespaceEnd the start comes out greater than the end.
        int len = s.length();
        int pos = 0;
        while (pos < len) {
            int cp = Character.codePointAt(s, pos);
            if (!Character.isWhitespace(cp)) {
                return pos;
            }
            pos += Character.charCount(cp);
        }
        return pos;
    }
    
    /**
     * Checks that the range is not empty, starts with a letter and
     * continues with letters, digits or underscores only.
     */
    protected static boolean isValidIdentifier(CharSequence s, int start, int end) {
        // Empty or inverted ranges, such as the one from all-whitespace text, are rejected here.
        if (start >= end) {
            return false;
        }
        int cp = Character.codePointAt(s, start);
        if (!Character.isLetter(cp)) {
            return false;
        }
        // Each step uses the width of the code point just read, so a letter stored as two chars
        // advances by 2. "a_1" passes, "_a" fails at the first-letter check, and "a-b" fails on
        // '-'.
        for (int pos = start + Character.charCount(cp); pos < end; pos += Character.charCount(cp)) {
            cp = Character.codePointAt(s, pos);
            if (!Character.isLetterOrDigit(cp) && cp != '_') {
                return false;
            }
        }
        return true;
    }
    
    /* (non-Javadoc)
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {
        // "  ab_1 " gives start 2 and end 6, a valid range, so OK is enabled; empty text gives 0
        // and 0, so OK is disabled.
        boolean valid = isValidIdentifier(s, firstNonWhitespaceStart(s), lastNonWhitespaceEnd(s));
        this.getPositiveButton().setEnabled(valid);
    }
    
    /* (non-Javadoc)
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    
    protected EditText getEditText() {
        return (EditText) this.findViewById(AppResources.IdIds.input_text);
    }
    
    /* (non-Javadoc)
     * @see android.app.Dialog#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The watcher is added before the text is cleared, so setText("") fires afterTextChanged
        // and OK starts disabled on every show. getPositiveButton is non-null here because the
        // positive text is set in onCreate, which runs before onStart.
        this.getEditText().addTextChangedListener(this);
        // Clear text
        this.getEditText().setText("");
    }
    
    /* (non-Javadoc)
     * @see android.app.Dialog#onStop()
     */
    @Override
    protected void onStop() {
        // The watcher is removed here because onStart adds it again on each show; without this it
        // would be registered twice.
        this.getEditText().removeTextChangedListener(this);
        super.onStop();
    }
    
    /* (non-Javadoc)
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }
    
    /**
     * Passes the trimmed input to the callback if it is a valid identifier.
     */
    protected void submit() {
        // Validation is repeated here instead of relying on the button state. A null callback, or
        // empty or invalid input, makes this do nothing.
        if (this.callback != null) {
            Editable input = editText.getText();
            int pos0 = firstNonWhitespaceStart(input);
            int pos1 = lastNonWhitespaceEnd(input);
            if (pos0 < pos1) {
                CharSequence trimmed = input.subSequence(pos0, pos1);
                if (isValidIdentifier(trimmed, 0, trimmed.length())) {
                    this.callback.onInputSubmitted(trimmed.toString());
                }
            }
        }        
    }
}
