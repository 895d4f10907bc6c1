/*
 * Closes the dialog when pressed and leaves the slide unchanged; it ignores which button fired.
 */
package com.lanrobex.office.powerpoint;

import android.content.DialogInterface;

class GotoCancelClickListener implements DialogInterface.OnClickListener {

    final GotoClickListener owner;

    GotoCancelClickListener(GotoClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
