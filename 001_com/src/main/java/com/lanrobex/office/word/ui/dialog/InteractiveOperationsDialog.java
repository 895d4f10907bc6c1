/*
 * Offers the actions that apply to a tapped piece of document content as a list. The set of
 * interactive content kinds becomes an ordered list of operations, and each operation is paired
 * with its resolved label. An ArrayAdapter then shows those labels in a ListView. Tapping a row
 * hands the operation to the listener and closes the dialog; everything is built in the
 * constructor.
 */
package com.lanrobex.office.word.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanrobex.office.word.WordResourceIds;
import com.lanrobex.office.word.view.WordView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class InteractiveOperationsDialog extends Dialog {
    private FrameLayout container;
    private ListView listView;
    private OperationListener listener;
    private ListAdapter adapter;

    public void setListener(OperationListener l) {
        this.listener = l;
    }

    public interface OperationListener {
        void onOperationSelected(InteractiveOperation op);
    }

    /**
     * Each constant carries the string resource id of its menu label.
     */
    public enum InteractiveOperation {
        OPEN_HYPERLINK(WordResourceIds.StringIds.word_open_hyperlink),
        COPY_HYPERLINK(WordResourceIds.StringIds.word_copy_hyperlink),
        EDIT_HYPERLINK(WordResourceIds.StringIds.word_edit_hyperlink),
        VIEW_COMMENTS(WordResourceIds.StringIds.word_view_comments),
        VIEW_FOOT_NOTE(WordResourceIds.StringIds.word_view_footnote),
        VIEW_END_NOTE(WordResourceIds.StringIds.word_view_endnote),
        VIEW_FORMAT_REVISION(WordResourceIds.StringIds.word_view_revision),
        SELECT_TEXT(WordResourceIds.StringIds.word_select_text);

        private final int mResId;

        InteractiveOperation(int resId) {
            mResId = resId;
        }

        int getResId() {
            return mResId;
        }

        /**
         * Builds the list in a fixed order: hyperlink actions, comments, footnote, endnote,
         * revision, then text selection. For example, {HYPERLINK, COMMENTS} gives OPEN_HYPERLINK,
         * COPY_HYPERLINK, EDIT_HYPERLINK, VIEW_COMMENTS, SELECT_TEXT.
         */
        static List<InteractiveOperation> operationsFor(EnumSet<WordView.InteractiveContent> ics) {
            List<InteractiveOperation> result = new ArrayList<InteractiveOperation>();
            if (ics.contains(WordView.InteractiveContent.HYPERLINK)) {
                result.add(OPEN_HYPERLINK);
                result.add(COPY_HYPERLINK);
                result.add(EDIT_HYPERLINK);
            }
            if (ics.contains(WordView.InteractiveContent.COMMENTS)) {
                result.add(VIEW_COMMENTS);
            }
            if (ics.contains(WordView.InteractiveContent.FOOT_NOTE)) {
                result.add(VIEW_FOOT_NOTE);
            }
            if (ics.contains(WordView.InteractiveContent.END_NOTE)) {
                result.add(VIEW_END_NOTE);
            }
            if (ics.contains(WordView.InteractiveContent.FORMAT_REVISION)) {
                result.add(VIEW_FORMAT_REVISION);
            }
            // Added unconditionally, so even an empty set yields a one-item list.
            result.add(SELECT_TEXT);
            return result;
        }
    }

    /**
     * Pairs an operation with its label, which is resolved once at creation so rows need no string
     * lookup when drawn.
     */
    private static class OperationItem {
        final InteractiveOperation operation;
        final String label;

        static List<OperationItem> createItems(Context ctx, List<InteractiveOperation> ops) {
            List<OperationItem> result = new ArrayList<OperationItem>();
            for (InteractiveOperation op : ops) {
                result.add(new OperationItem(ctx, op));
            }
            return result;
        }

        OperationItem(Context ctx, InteractiveOperation op) {
            this.operation = op;
            this.label = ctx.getString(op.getResId());
        }

        /**
         * ArrayAdapter with simple_list_item_1 displays each item's toString, which is why this
         * returns the label.
         */
        @Override
        public String toString() {
            return label;
        }
    }

    public InteractiveOperationsDialog(Context context, String title,
                                       EnumSet<WordView.InteractiveContent> contents) {
        super(context);
        setTitle(title);
        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (InteractiveOperationsDialog.this.listener != null) {
                    // The adapter's items are the OperationItem instances from createItems, so the
                    // cast holds.
                    OperationItem item = (OperationItem) adapter.getItem(position);
                    InteractiveOperationsDialog.this.listener.onOperationSelected(item.operation);
                    InteractiveOperationsDialog.this.dismiss();
                }
            }
        });
        List<InteractiveOperation> ops = InteractiveOperation.operationsFor(contents);
        List<OperationItem> list = OperationItem.createItems(context, ops);
        adapter = new ArrayAdapter<OperationItem>(context, android.R.layout.simple_list_item_1, list);
        listView.setAdapter(adapter);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.WHITE);
        container.addView(listView);
        setContentView(container);
    }
}
