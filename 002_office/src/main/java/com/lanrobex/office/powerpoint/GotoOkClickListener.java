/*
 * Reads the dialog's text as a slide number and jumps to that slide; the finally block dismisses
 * the dialog whether or not parsing succeeds.
 */
package com.lanrobex.office.powerpoint;

import android.content.DialogInterface;

class GotoOkClickListener implements DialogInterface.OnClickListener {

    final GotoClickListener owner;

    GotoOkClickListener(GotoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Example: "12" goes to slide 12, while "abc" or " 12" throws NumberFormatException
            // and no jump happens.
            int i = Integer.parseInt(((GotoDialog) dialog).
                    getInputServer().getEditableText().toString());
            owner.owner.goToSlide(i);
        } catch (NumberFormatException e) {
            // input that is not a number is ignored
            return;
        } finally {
            dialog.dismiss();
        }
    }
}
