/*
 * A dialog offering three choice buttons and a cancel button; picking a choice reports CHOICE_0,
 * CHOICE_1 or CHOICE_2 to the ChoiceListener and then closes the dialog. The layout is inflated in
 * onCreate, and the dialog itself serves as click listener for all four buttons and, through show,
 * as its own dismiss listener.
 */
package com.lanrobex.office.excel.c;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanrobex.office.excel.R;

public class ChoiceDialog extends BaseDialog {

    public static final int CHOICE_0 = 0;
    public static final int CHOICE_1 = 1;
    public static final int CHOICE_2 = 2;
    public static final int CHOICE_3 = 3;

    private Context context;
    private ChoiceListener listener;

    /**
     * Receives the option chosen by the user
     */
    public interface ChoiceListener {
        void onChoice(int choice);
    }

    public ChoiceDialog(Context context, ChoiceListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Creates the dialog and registers it as its own dismiss listener.
     */
    public static Dialog show(Context context, ChoiceListener listener) {
        // Returns the dialog without displaying it, so the caller still has to call show() on the
        // result.
        ChoiceDialog dialog = new ChoiceDialog(context, listener);
        dialog.setOnDismissListener(dialog);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.choice_dialog_title);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.choice_dialog, null);
        setContentView(view);

        super.onCreate(savedInstanceState);

        // Set up click listeners for the buttons
        ((Button) view.findViewById(R.id.first_choice_button)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.second_choice_button)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.third_choice_button)).setOnClickListener(this);
        ((Button) view.findViewById(R.id.cancel_button)).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Cancel matches no branch, so it only dismisses without reaching the listener; CHOICE_3
        // is never sent from here.
        if (v.getId() == R.id.first_choice_button) {
            listener.onChoice(CHOICE_0);
        } else if (v.getId() == R.id.second_choice_button) {
            listener.onChoice(CHOICE_1);
        } else if (v.getId() == R.id.third_choice_button) {
            listener.onChoice(CHOICE_2);
        }
        dismiss();
    }

}
