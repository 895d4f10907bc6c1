/*
 * Shows live word, character, paragraph and section counts for a document in a dialog, using the
 * WordCountThread it is given. On create, it inflates the layout and starts an AsyncTask. The
 * task's background thread registers a listener and runs the thread's counting loop synchronously.
 * Each report from the loop passes through publishProgress to the UI thread, where showStatistics
 * copies the shared WordStatistics into five text views. Dismissing the dialog cancels the loop,
 * onStop detaches the listener, and onStart shows whatever counts the shared object already holds.
 */
package com.lanrobex.office.word.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrobex.office.word.AppResources;
import android.os.AsyncTask;

public class WordCountDialog extends ButtonDialog {

    private static final boolean ENABLED = true;

    private View contentView2;
    private WordCountThread statsThread;


    public WordCountDialog(Context context, WordCountThread statsThread) {
        super(context);
        // The dialog is its own dismiss listener, so every way of closing it reaches onDismiss and
        // cancels counting.
        setOnDismissListener(this);
        this.statsThread = statsThread;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Context context = getContext();
        setTitleText((String) context.getText(AppResources.DimenIds.wordCountTitle));
        contentView2 = LayoutInflater.from(context).inflate(AppResources.LayoutIds.wordCountDialog, null);
        setContentView(contentView2);
        setNegativeButton(AppResources.DimenIds.close, this);
        super.onCreate(savedInstanceState);

        AsyncTask<Void, WordStatistics, Void> task = new AsyncTask<Void, WordStatistics, Void>() {

            @Override
            protected void onProgressUpdate(WordStatistics... values) {
                updateStatistics(values);
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The listener runs on whichever thread executes the loop, which here is the
                    // task's worker, so publishProgress hands the shared stats object to
                    // onProgressUpdate on the UI thread.
                    statsThread.setListener(new WordCountThread.StatsListener() {
                        @Override
                        public void onStatsReady(WordStatistics stats) {
                            publishProgress(stats);
                        }
                    });
                    // startCounting(true) calls run() directly, so this call blocks the worker
                    // until cancel ends the loop.
                    statsThread.startCounting(true);
                } catch (Exception ex) {
                    // counting simply stops on any error
                }
                return null;
            }

            protected void updateStatistics(final WordStatistics... values) {
                // Each publishProgress call passes a single value, the thread's one shared
                // statistics object.
                WordStatistics stats = values[0];
                showStatistics(stats);
            }
        };
        // From HONEYCOMB on, execute runs tasks one at a time on a single shared worker, which
        // the counting loop would hold until the dialog closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // the counting loop runs in the task until it is cancelled
        statsThread.cancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling is turned into a dismiss, so onDismiss still cancels the counting loop.
        dismiss();
    }

    private TextView getWordsView() {
        View view = contentView2.findViewById(AppResources.IdIds.numWords);
        return (TextView) view;
    }

    private TextView getCharsNoSpacesView() {
        View view = contentView2.findViewById(AppResources.IdIds.numCharsNoSpaces);
        return (TextView) view;
    }

    private TextView getCharsWithSpacesView() {
        View view = contentView2.findViewById(AppResources.IdIds.numCharsWithSpaces);
        return (TextView) view;
    }

    private TextView getParagraphsView() {
        View view = contentView2.findViewById(AppResources.IdIds.numParagraphs);
        return (TextView) view;
    }

    private TextView getSectionsView() {
        View view = contentView2.findViewById(AppResources.IdIds.numSections);
        return (TextView) view;
    }

    private void showStatistics(WordStatistics stats) {
        // Locks the same monitor the counting thread holds while it changes counts, so the five
        // numbers come from one consistent moment and not from partway through an addText call.
        synchronized (stats) {
            getWordsView().setText(Long.toString(stats.getNumWords()));
            getCharsNoSpacesView().setText(Long.toString(stats.getNumCharsNoSpaces()));
            getCharsWithSpacesView().setText(Long.toString(stats.getNumCharsWithSpaces()));
            getParagraphsView().setText(Long.toString(stats.getNumParagraphs()));
            getSectionsView().setText(Long.toString(stats.getNumSections()));
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Shows the counts gathered so far, which may be partial or zero, before the next listener
        // callback arrives.
        showStatistics(statsThread.getStats());
    }


    @Override
    protected void onStop() {
        // Stops callbacks into a dialog that is no longer visible; notifyListener reads this field
        // under the stats lock, so the next report sees the change.
        statsThread.setListener(null);
        super.onStop();
    }
}
