/*
 * Checks, on a bare Robolectric activity, that the exit-save dialog opens with its protect and
 * share controls hidden and save as visible, and that clicking save as hands option 3 to the
 * listener and closes the dialog.
 */
package com.lanrobex.office.word.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.lanrobex.office.word.WordResourceIds.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The editor's file menu offers save, save as and the other options, and reports the one chosen. */
@RunWith(RobolectricTestRunner.class)
public class ExitSaveDialogTest {

    @Test
    public void saveAsIsReportedAndHiddenOptionsStayHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener appends every option it receives, so the list's string form shows both
        // which option arrived and how many times.
        final List<Integer> chosen = new ArrayList<Integer>();
        ExitSaveDialog dialog = new ExitSaveDialog(activity, new ExitSaveDialog.OptionListener() {
            @Override
            public void onOptionSelected(int option) {
                chosen.add(option);
            }
        }, null, "report.docx");
        // The dialog is shown before its views are looked up, so that its layout has been created.
        dialog.show();

        // protect (slot 1), encoding (5) and share (6) start hidden
        assertEquals(View.GONE, dialog.findViewById(ViewIds.bt_protect).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(ViewIds.iv_share).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.bt_saveas).getVisibility());

        dialog.findViewById(ViewIds.bt_saveas).performClick();
        // "[3]" means exactly one callback, carrying 3 for save as.
        assertEquals("[3]", chosen.toString());
        assertFalse(dialog.isShowing());
    }
}
