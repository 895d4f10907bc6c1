/*
 * A find-and-replace toolbar for a WordView, with find, replace and cancel buttons.
 * setSearchParams must be called first; findNext and replaceAndFind throw IllegalStateException
 * until it is. findNext scans forward from the selection end on a BackgroundTask behind a
 * cancellable progress dialog. It then selects the first match or shows a "no matches" message.
 * replaceAndFind acts on a non-empty selection and then calls findNext.
 */
package com.lanrobex.office.word.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanrobex.office.word.WordResourceIds.LayoutIds;
import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.WordResourceIds.ViewIds;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.helper.StringUtils;
import com.lanrobex.office.word.helper.UiUtils;
import com.lanrobex.office.word.helper.WordAnalytics;
import com.lanrobex.office.word.view.ViewRange;
import com.lanrobex.office.word.view.WordView;
import com.lanrobex.office.word.widget.BackgroundTask;

import junit.framework.Assert;

public class FindReplaceBar extends FrameLayout {
    private WordView wordView;

    private String searchText;
    private String replaceText;
    private boolean matchCase;

	/**
	 * Set once by setSearchParams and never cleared.
	 */
	private boolean paramsSet = false;

    public FindReplaceBar(Context context) {
        super(context);
        initButtons();
    }

    private void initButtons() {
        // The layout is inflated without a parent and then added, so the later findViewById calls
        // search this bar's own children.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.word_find_replace_bar, null);
        addView(view);

        View toFindButton = findViewById(ViewIds.word_find_button);
        View toReplaceButton = findViewById(ViewIds.word_replace_button);
        View toCancelButton = findViewById(ViewIds.word_find_replace_cacnel_button);

        toFindButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WordAnalytics.logUserEvent("toolbar-find/replace-find");
                findNext();
            }
        });
        toReplaceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WordAnalytics.logUserEvent("toolbar-find/replace-replace");
                replaceAndFind();
            }
        });
        toCancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WordAnalytics.logUserEvent("toolbar-find/replace-cancel");
                hide();
            }
        });
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * wordView and search must be non-null; a null replace becomes "", so replaceText.length() in
     * replaceAndFind cannot fail.
     */
    public void setSearchParams(WordView wordView, String search, String replace, boolean matchCase) {
        Assert.assertNotNull(wordView);
        Assert.assertNotNull(search);
        replace = replace == null ? "" : replace;

        this.wordView = wordView;
        this.searchText = search;
        this.replaceText = replace;
        this.matchCase = matchCase;

        paramsSet = true;
    }

    public void findNext() {
        if (!paramsSet) {
            throw new IllegalStateException("params must be set");
        }

        // The document and start offset are read on the UI thread before the task and captured as
        // finals for the background work.
        final LayoutContext doc = wordView.getWordDoc();

        final int selectionEnd = wordView.getSelectionEnd();

        new BackgroundTask() {

            private ProgressDialog progressDialog;

            // volatile because doInBackground writes it on a worker thread and onPostExecute reads
            // it on the UI thread.
            private volatile Position match;

            @Override
            protected void onPreExecute() {
                Context context = FindReplaceBar.this.getContext();
                progressDialog = ProgressDialog.show(FindReplaceBar.this.getContext(),
                        context.getString(StringIds.word_finding),
                        context.getString(StringIds.word_please_wait), true, true);
                // The dialog is cancelable, so dismissing it cancels the task; the loop checks
                // isCancelled once per paragraph.
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancel(true);
                    }
                });
            }

            @Override
            protected Void doInBackground(Void... params) {
                int len = doc.getLength();

                // Each pass searches from i to that paragraph's end, then jumps to the end, so a
                // match spanning two paragraphs is not found. The search also stops at the
                // document end without wrapping, and progress relies on each paragraph end lying
                // past i.
                for (int i = selectionEnd; i < len && !isCancelled(); ) {
                    int paragraphEnd = doc.getParagraph(i).getEnd();
                    CharSequence text = doc.getText(i, paragraphEnd);
                    String paraString = text.toString();
                    String s = searchText;

                    // Lowercasing both sides gives a case-insensitive search when matchCase is
                    // false.
                    if (!matchCase) {
                        paraString = paraString.toLowerCase();
                        s = s.toLowerCase();
                    }
                    int where = TextUtils.indexOf(paraString, s);
                    if (where != -1) {
                        // Offsets are relative to i, so "Cat" found at 4 in a paragraph slice
                        // starting at 100 selects 104..107.
                        int start = i + where;
                        int end = start + searchText.length();
                        match = new ViewRange(start, end);
                        break;
                    }

                    // check next paragraph
                    i = paragraphEnd;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                // match stays null when no paragraph contains the text, and also if the loop
                // stopped on cancel before a hit.
                if (match == null) {
                    UiUtils.showShortMessage(FindReplaceBar.this.getContext(), StringIds.word_no_matches_found);
                } else {
                    wordView.setSelection(match.getStart(), match.getEnd());
                }
            }
        }.execute();
    }

    public void replaceAndFind() {
        if (!paramsSet) {
            throw new IllegalStateException("params must be set");
        }

        int selectionStart = wordView.getSelectionStart();
        int selectionEnd = wordView.getSelectionEnd();

        // With an empty selection there is nothing to replace, so it only searches.
        if (selectionStart == selectionEnd) {
            // nothing selected, only search
            findNext();
        } else {
            wordView.scrollToPosition(selectionStart, selectionEnd);
            if (!StringUtils.isEmpty(replaceText)) {
                wordView.loadFile(replaceText);
            }
            // The new selection covers replaceText's length from the old start; an empty
            // replaceText leaves a caret there. findNext then searches on from the new selection
            // end.
            int newEnd = selectionStart + replaceText.length();
            wordView.setSelection(selectionStart, newEnd);
            findNext();
        }
    }
}
