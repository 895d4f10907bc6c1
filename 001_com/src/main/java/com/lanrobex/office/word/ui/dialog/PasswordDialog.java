package com.lanrobex.office.word.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.helper.StringUtils;

/**
 * Runs a dialog asking the user for a password, returning the password he may
 * enter through a callback.
 * 
 */
public class PasswordDialog extends AlertDialog {
    /**
     * Callback interface to be implemented when the user enters either a
     * password or cancels the dialog.
     * 
     */
    public static interface PasswordCallback {
        /**
         * Called when the user clicks OK after entering a password.
         * 
         * @param password
         *            the password the user entered.
         */
        void onPasswordEntered(String password);

        /**
         * Called when the user clicks Cancel, or clicks OK without a
         * password.
         */
        void onCancel();
    }

    /**
     * Asks for a password and reports the result through PasswordCallback. An empty entry is
     * reported as a cancel.
     */
    private EditText passwordField;
    private PasswordCallback callback;

    public PasswordDialog(Context context, final PasswordCallback callback) {
        super(context);
        // Not cancelable, so the dialog closes only through its buttons and the callback always
        // hears the outcome.
        setCancelable(false);
        setTitle(StringIds.word_password_title2);
        this.callback = callback;

        passwordField = new EditText(context);
        // Masks the typed characters.
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        setView(passwordField);

        setButton(DialogInterface.BUTTON1, context.getString(StringIds.word_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String password = passwordField.getText().toString();
                        // An empty password is reported as onCancel, not as an entry. The callback
                        // may be null, in which case nothing is reported.
                        if (StringUtils.isEmpty(password)) {
                            if (PasswordDialog.this.callback != null) {
                                PasswordDialog.this.callback.onCancel();
                            }
                        } else {
                            if (PasswordDialog.this.callback != null) {
                                PasswordDialog.this.callback.onPasswordEntered(password);
                            }
                        }
                    }
                });

        setButton(DialogInterface.BUTTON2, context.getString(StringIds.word_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PasswordDialog.this.callback != null) {
                            PasswordDialog.this.callback.onCancel();
                        }
                    }
                });
    }
}
