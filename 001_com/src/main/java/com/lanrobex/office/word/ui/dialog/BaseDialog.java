/*
 * Provides a shared dialog frame that subclasses fill in before the dialog is created. The title,
 * content view, button texts and listeners are only stored by the setters, and onCreate inflates
 * the common layout and copies them into it. Subclasses must therefore call setTitle,
 * setContentView and the button setters first, then super.onCreate. A positive or neutral click
 * runs the onActionPerformed hook, the positive one after its listener; a negative click runs its
 * listener and then dismisses. The class is also its own cancel and dialog-click listener, and
 * both of those dismiss.
 */
package com.lanrobex.office.word.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.office.word.WordResourceIds.LayoutIds;
import com.lanrobex.office.word.WordResourceIds.StyleIds;
import com.lanrobex.office.word.WordResourceIds.ViewIds;

public class BaseDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener, View.OnClickListener {

    private Context context;
    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    private String neutralText;
    private Button positiveButton;
    private Button negativeButton;
    private Button neutralButton;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener neutralListener;

    private View contentView;

    /**
     * Set only by onCreate and only when positive text was given, so this returns null before
     * creation or when no positive button was configured.
     */
    public Button getPositiveButton(){
        return positiveButton;
    }

    public BaseDialog(Context context) {
        // Every instance uses the WordDialogTheme style.
        super(context, StyleIds.WordDialogTheme);
        this.context = context;
    }

    @Override
    public void setTitle(int titleId) {
        // Only stores the text; it appears on screen when onCreate writes it into the layout's
        // title view. The resource must be plain text, because the CharSequence from getText is
        // cast to String.
        this.title = (String) context.getText(titleId);
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    @Override
    public void setContentView(View contentView) {
        // Overridden to store the view instead of installing it, so onCreate can place it inside
        // the shared layout's content container.
        this.contentView = contentView;
    }

    /**
     * A null listener leaves the button visible with its text but with no click handler attached.
     */
    public void setPositiveButton(final int textId, final DialogInterface.OnClickListener listener) {
        this.positiveText =  (String) context.getText(textId);
        this.positiveListener = listener;
    }

    public void setNegativeButton(final int textId, final DialogInterface.OnClickListener listener) {
        this.negativeText = (String) context.getText(textId);
        this.negativeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the outer size comes from the two-argument setContentView
        // call further down.
        View contentView0 = inflater.inflate(LayoutIds.word_base_dialog, null);

        TextView titleView = (TextView) contentView0.findViewById(ViewIds.title);
        titleView.setText(title);

        // A button whose text was never set is hidden with GONE, so it takes no space in the
        // layout.
        if (positiveText != null){
            positiveButton = (Button) contentView0.findViewById(ViewIds.positiveButton);
            positiveButton.setText(positiveText);
            if (positiveListener != null) {
                Button button = (Button) contentView0.findViewById(ViewIds.positiveButton);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs first, then the hook. Nothing on this path dismisses
                        // by itself, so the listener must close the dialog if needed, as
                        // BaseDialog's own onClick(DialogInterface, int) does.
                        positiveListener.onClick(BaseDialog.this, DialogInterface.BUTTON_POSITIVE);
                        onActionPerformed();
                    }
                });
            }
        }
        else {
            contentView0.findViewById(ViewIds.positiveButton).setVisibility(View.GONE);
        }
        if (negativeText != null) {
            negativeButton = (Button) contentView0.findViewById(ViewIds.negativeButton);
            negativeButton.setText(negativeText);

            if (negativeListener != null) {
                Button button = (Button) contentView0.findViewById(ViewIds.negativeButton);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the positive path, this path dismisses right after the listener
                        // returns.
                        negativeListener.onClick(BaseDialog.this, DialogInterface.BUTTON_NEGATIVE);
                        dismiss();
                    }
                });
            }
        }
        else {
            contentView0.findViewById(ViewIds.negativeButton).setVisibility(View.GONE);
        }

        if (neutralText != null) {
            neutralButton = (Button) contentView0.findViewById(ViewIds.neutralButton);
            neutralButton.setText(neutralText);

            if (neutralListener != null) {
                Button button = (Button) contentView0.findViewById(ViewIds.neutralButton);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onActionPerformed();
                    }
                });
            }
        }
        else {
            contentView0.findViewById(ViewIds.neutralButton).setVisibility(View.GONE);
        }

        // A message takes precedence over a custom content view; the content container's children
        // are replaced by the stored view only when no message is set.
        if (message != null) {
            TextView messageView = (TextView) contentView0.findViewById(ViewIds.message);
            messageView.setText(message);
        }
        else if (contentView != null) {
            ((LinearLayout)contentView0.findViewById(ViewIds.content)).removeAllViews();
            ((LinearLayout)contentView0.findViewById(ViewIds.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The two-argument overload goes to Dialog's own implementation and bypasses the
        // one-argument override above, which only stores the view.
        setContentView(contentView0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Called last, after the shared layout has been installed.
        super.onCreate(savedInstanceState);
    }

    /**
     * Hook for subclasses, called after a positive or neutral click; empty here.
     */
    protected void onActionPerformed() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Used when this dialog is passed as a button listener, so such a button closes the
        // dialog.
        this.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dismiss();
    }
}
