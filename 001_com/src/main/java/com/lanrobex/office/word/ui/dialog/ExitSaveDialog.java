/*
 * Builds a file-options dialog of nine buttons whose visibility comes from a nine-entry int array,
 * and reports the chosen button to an OptionListener as an index from 0 to 7. The constructor
 * keeps the caller's array, or a copy of the default one when none is given. onCreate inflates the
 * layout, sends every button's clicks to this dialog's onClick and relabels the two exit buttons
 * according to the title. It then calls applyVisibility, which shows or hides each button together
 * with its paired iv_ view. The visibility array and the option numbers sent by onClick use the
 * same index order, from exit without saving through cancel.
 */
package com.lanrobex.office.word.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lanrobex.office.word.WordResourceIds.LayoutIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.WordResourceIds.ViewIds;

public class ExitSaveDialog extends BaseDialog {

    /**
     * Template of nine visibility values indexed in button order. Entries 1, 5 and 6 are View.GONE
     * and the rest stay 0, which is View.VISIBLE, so by default the protect, code and share rows
     * are hidden.
     */
    private static final int[] defaultVisibility;

    /**
     * Returns a fresh array, so a caller can change its own flags without touching the shared
     * template; the copy length is taken from the template, which also has nine entries.
     */
    public static int[] copyDefaultVisibility() {
        int[] ret = new int[9];
        System.arraycopy(defaultVisibility, 0, ret, 0, defaultVisibility.length);
        return ret;
    }

    static {
        defaultVisibility = new int[9];
        defaultVisibility[1] = View.GONE;
        defaultVisibility[5] = View.GONE;
        defaultVisibility[6] = View.GONE;
    }

    private OptionListener listener;
    private int[] visibilities;
    private String documentTitle;

    /**
     * visibility may be null to take the defaults; otherwise the array is stored as given, not
     * copied, and must hold at least nine entries or applyVisibility throws when the dialog is
     * created.
     */
    public ExitSaveDialog(Context context, OptionListener listener,
                          int[] visibility, String documentTitle) {

        super(context);

        this.listener = listener;

        if (visibility == null) {
            visibility = copyDefaultVisibility();
        }
        this.visibilities = visibility;
        this.documentTitle = documentTitle;

        // The dialog registers itself as its own dismiss listener, so it acts as one through
        // BaseDialog.
        setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Context ctx = getContext();
        // A non-null title is shown as given; otherwise the generic file string becomes the title.
        if (documentTitle != null) {
            setTitleText(documentTitle);
        } else {
            this.setTitle(StringIds.word_file);
        }

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(LayoutIds.word_file_dialog, null);
        setContentView(layout);
        super.onCreate(savedInstanceState);

        // Each button's clicks go to this dialog's onClick, which maps the button id to an option
        // index.
        Button exit_nosave = (Button) layout.findViewById(ViewIds.bt_exit_nosave);
        exit_nosave.setOnClickListener(this);

        Button protect = (Button) layout.findViewById(ViewIds.bt_protect);
        protect.setOnClickListener(this);

        Button exit_and_save = (Button) layout.findViewById(ViewIds.bt_exit_and_save);
        exit_and_save.setOnClickListener(this);

        Button saveas = (Button) layout.findViewById(ViewIds.bt_saveas);
        saveas.setOnClickListener(this);

        Button save_and_mail = (Button) layout.findViewById(ViewIds.bt_save_and_mail);
        save_and_mail.setOnClickListener(this);

        Button code = (Button) layout.findViewById(ViewIds.bt_code);
        code.setOnClickListener(this);

        Button share = (Button) layout.findViewById(ViewIds.bt_share);
        share.setOnClickListener(this);

        Button word_count = (Button) layout.findViewById(ViewIds.bt_word_count);
        word_count.setOnClickListener(this);

        Button cancel = (Button) layout.findViewById(ViewIds.bt_cancel);
        cancel.setOnClickListener(this);

        // A missing title falls back to the generic file title above
        if (documentTitle == null
                || documentTitle.equals(ctx.getResources().getString(StringIds.word_file))) {
            // With no title or the generic one, the two buttons get the exit labels.
            exit_nosave.setText(ctx.getResources()
                    .getString(StringIds.word_exit_nosave));
            exit_and_save.setText(ctx.getResources()
                    .getString(StringIds.word_exit_and_save));
        } else {
            // A specific document title switches the same two buttons to the discard changes and
            // save changes labels; their option numbers, 0 and 2, do not change.
            exit_nosave.setText(ctx.getResources().getString(StringIds.word_discard_changes_button));
            exit_and_save.setText(ctx.getResources()
                    .getString(StringIds.word_save_changes_button));
        }

        applyVisibility(layout);
    }

    /**
     * Sets each button and its paired iv_ view to the flag at that button's index; cancel, at
     * index 8, has no paired view here.
     */
    private void applyVisibility(View view) {
        View btExitNosave = view.findViewById(ViewIds.bt_exit_nosave);
        btExitNosave.setVisibility(this.visibilities[0]);

        View ivExitNosave = view.findViewById(ViewIds.iv_exit_nosave);
        ivExitNosave.setVisibility(this.visibilities[0]);

        View btProtect = view.findViewById(ViewIds.bt_protect);
        btProtect.setVisibility(this.visibilities[1]);

        View ivProtect = view.findViewById(ViewIds.iv_protect);
        ivProtect.setVisibility(this.visibilities[1]);

        View btExitAndSave = view.findViewById(ViewIds.bt_exit_and_save);
        btExitAndSave.setVisibility(this.visibilities[2]);

        View ivExitAndSave = view.findViewById(ViewIds.iv_exit_and_save);
        ivExitAndSave.setVisibility(this.visibilities[2]);

        View btSaveas = view.findViewById(ViewIds.bt_saveas);
        btSaveas.setVisibility(this.visibilities[3]);

        View ivSaveas = view.findViewById(ViewIds.iv_saveas);
        ivSaveas.setVisibility(this.visibilities[3]);

        View btSaveAndMail = view.findViewById(ViewIds.bt_save_and_mail);
        btSaveAndMail.setVisibility(this.visibilities[4]);

        View ivSaveAndMail = view.findViewById(ViewIds.iv_save_and_mail);
        ivSaveAndMail.setVisibility(this.visibilities[4]);

        View btCode = view.findViewById(ViewIds.bt_code);
        btCode.setVisibility(this.visibilities[5]);

        View ivCode = view.findViewById(ViewIds.iv_code);
        ivCode.setVisibility(this.visibilities[5]);

        View btShare = view.findViewById(ViewIds.bt_share);
        btShare.setVisibility(this.visibilities[6]);

        View ivShare = view.findViewById(ViewIds.iv_share);
        ivShare.setVisibility(this.visibilities[6]);

        View btWordCount = view.findViewById(ViewIds.bt_word_count);
        btWordCount.setVisibility(this.visibilities[7]);

        View ivWordCount = view.findViewById(ViewIds.iv_word_count);
        ivWordCount.setVisibility(this.visibilities[7]);

        View btCancel = view.findViewById(ViewIds.bt_cancel);
        btCancel.setVisibility(this.visibilities[8]);

        // When cancel is hidden, the paired view of the highest visible entry among indexes 6 down
        // to 0 is also hidden. With the defaults, entries 6 and 5 are GONE and 4 is visible, so
        // iv_save_and_mail is hidden.
        if (this.visibilities[8] == View.GONE) {
            // hide last icon
            if (this.visibilities[6] != View.GONE) {
                view.findViewById(ViewIds.iv_share).setVisibility(View.GONE);
            } else if (this.visibilities[5] != View.GONE) {
                view.findViewById(ViewIds.iv_code).setVisibility(View.GONE);
            } else if (this.visibilities[4] != View.GONE) {
                view.findViewById(ViewIds.iv_save_and_mail).setVisibility(View.GONE);
            } else if (this.visibilities[3] != View.GONE) {
                view.findViewById(ViewIds.iv_saveas).setVisibility(View.GONE);
            } else if (this.visibilities[2] != View.GONE) {
                view.findViewById(ViewIds.iv_exit_and_save).setVisibility(View.GONE);
            } else if (this.visibilities[1] != View.GONE) {
                view.findViewById(ViewIds.iv_protect).setVisibility(View.GONE);
            } else if (this.visibilities[0] != View.GONE) {
                view.findViewById(ViewIds.iv_exit_nosave).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons 0 to 7 pass their visibility index to the listener, which must be non-null;
        // cancel reports nothing.
        if (v.getId() == ViewIds.bt_exit_nosave) {
            this.listener.onOptionSelected(0);
        } else if (v.getId() == ViewIds.bt_protect) {
            this.listener.onOptionSelected(1);
        } else if (v.getId() == ViewIds.bt_exit_and_save) {
            this.listener.onOptionSelected(2);
        } else if (v.getId() == ViewIds.bt_saveas) {
            this.listener.onOptionSelected(3);
        } else if (v.getId() == ViewIds.bt_save_and_mail) {
            this.listener.onOptionSelected(4);
        } else if (v.getId() == ViewIds.bt_code) {
            this.listener.onOptionSelected(5);
        } else if (v.getId() == ViewIds.bt_share) {
            this.listener.onOptionSelected(6);
        } else if (v.getId() == ViewIds.bt_word_count) {
            this.listener.onOptionSelected(7);
        } else if (v.getId() == ViewIds.bt_cancel) {
            this.dismiss();
        }

        // Every click closes the dialog, whether or not an option was reported.
        dismiss();
    }

    /**
     * Receives the index of the chosen button, from 0 to 7, in the same order as the visibility
     * array.
     */
    public interface OptionListener {
        void onOptionSelected(int option);
    }
}
