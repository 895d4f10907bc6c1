/*
 * Counts the words, characters, paragraphs and sections of a LayoutContext's text into one shared
 * WordStatistics, in a loop that waits until an update is scheduled. requestUpdate and setListener
 * set wakeTime; the loop sleeps on the stats monitor until that time, resets the counts, then
 * walks the text one paragraph at a time. It feeds list-label text and paragraph text to the
 * statistics and calls the listener about every 2000 characters and again at the end. A new
 * schedule during a pass makes the loop abort and restart from the beginning, and cancel ends the
 * loop. The stats object also serves as the lock for the counts, the listener and the wakeTime
 * writes made in schedule.
 */
package com.lanrobex.office.word.ui.dialog;

import android.os.SystemClock;

import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.ListElementProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphNumberingProperties;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.layout.paragraph.ListNumbering;

public class WordCountThread extends Thread {

    public interface StatsListener {
        void onStatsReady(WordStatistics stats);
    }

    /**
     * Milliseconds of elapsedRealtime; with no listener attached, a requested recount waits this
     * long.
     */
    private static final long DEFAULT_DELAY = 10000;

    private final WordStatistics stats = new WordStatistics();
    private final LayoutContext document;
    private StatsListener listener;
    /**
     * Wake time in elapsedRealtime milliseconds; a negative value means no pass is scheduled, and
     * the initial 0 makes the first loop start a pass at once.
     */
    private long wakeTime;

    public WordCountThread(LayoutContext document) {
        this.document = document;
    }

    public synchronized void startCounting(boolean sync) {
        if (sync) {
            run();
        } else {
            super.start();
        }
    }

    /**
     * Stops the counting loop on whichever thread runs it: startCounting(true) runs it on the
     * caller's thread, which interrupt() does not reach, and a waiting loop swallows the interrupt.
     */
    public void cancel() {
        // Set before waking the loop, so a loop woken by the interrupt or by notifyAll sees
        // cancelled when it checks isCancelled.
        cancelled = true;
        interrupt();
        // Wakes a loop blocked in stats.wait, whether it is waiting for a schedule or for the wake
        // time.
        synchronized (stats) {
            stats.notifyAll();
        }
    }

    private volatile boolean cancelled;

    /**
     * True once cancel was called, or when the calling thread is interrupted.
     */
    public boolean isCancelled() {
        return cancelled || Thread.currentThread().isInterrupted();
    }

    @Override
    public void run() {
        // Number of characters counted between two listener reports.
        final int maxUnits = 2000;
        // Created once per run call, so list counters carry across passes.
        final ListNumbering.CounterCache counter = new ListNumbering.CounterCache();

        for (; ; ) {
            if (isCancelled())
                break;

            // sleep until an update has been scheduled
            while (wakeTime < 0) {
                synchronized (stats) {
                    try {
                        stats.wait();
                    } catch (InterruptedException e) {
                        // ignore
                    }
                }
                if (isCancelled())
                    return;
            }

            long now = SystemClock.elapsedRealtime();
            // Re-reads the clock after each wake because notifyAll or a new schedule can end the
            // wait early; for example, after schedule(0) replaces a wake time ten seconds away,
            // the loop exits on its next check.
            while (now < wakeTime) {
                synchronized (stats) {
                    try {
                        if (wakeTime > now) {
                            stats.wait(wakeTime - now);
                        }
                    } catch (InterruptedException e) {
                        // ignore
                    }
                }
                if (isCancelled())
                    return;
                now = SystemClock.elapsedRealtime();
            }
            // Clears the schedule before counting, so a requestUpdate during the pass sets
            // wakeTime >= 0, which the checks below treat as a signal to abort and restart.
            wakeTime = -1;
            synchronized (stats) {
                stats.reset();
            }
            // Reports the zeroed counts at the start of each pass.
            notifyListener();


            ParagraphNumberingProperties paragraphContext = new ParagraphNumberingProperties();
            PersistentUndoModel model = document.getDocument();
            final TextDocument textDoc = document.getTextModel();
            final int textLength = document.getLength();

            int pos = 0;
            int units = maxUnits;
            while (pos < textLength) {
                // The result is used relative to pos: text is read up to pos + paragraphEnd - 1,
                // and pos++ at the end of the paragraph steps over the next position.
                final int paragraphEnd = textDoc.lastIndexOfProperty(pos, ElementPropertiesType.paragraphProperties);
                final int sectionEnd = textDoc.lastIndexOfProperty(pos, ElementPropertiesType.sectionProperties);

                if (isCancelled())
                    return;
                if (wakeTime >= 0)
                    break;

                synchronized (stats) {
                    stats.resetParagraphLength();
                }

                paragraphContext.update(model, textDoc, pos);

                // calculate numbering
                ListElementProperties numProps = paragraphContext.getListProperties();
                if (numProps != null) {
                    Paragraph para = document.getParagraph(pos);
                    // Advances the list counters for this paragraph, then formats its label from
                    // the counters at its outline level.
                    counter.advance(para);
                    int[] counts = counter.getCounters(para.getOutlineLevel());
                    // format it
                    CharSequence text = document.getListText(pos, counts);
                    // Passed to addParagraphText, which counts one extra spacing character unless
                    // the value is 2.
                    int tabType = numProps.getFollowIndent();
                    if (!isCancelled()) {
                        if (wakeTime >= 0)
                            break;
                        synchronized (stats) {
                            stats.addParagraphText(text, tabType);
                        }
                        units -= text.length();
                        if (units <= 0) {
                            // Carries the overshoot into the next batch: with units at 30 and a
                            // 50-character label, units becomes -20, then -20 % 2000 + 2000 =
                            // 1980.
                            units = units % maxUnits + maxUnits;
                            notifyListener();
                        }
                    }
                }

                int len;
                // Reads the paragraph in chunks no larger than the characters left in the batch,
                // so a report fires exactly at zero; with units at 500 and a 1200-character
                // paragraph, the chunks are 500 (report, units reset to 2000) and 700 (units
                // 1300).
                for (int end = paragraphEnd + pos - 1; pos < end; pos += len) {
                    len = Math.min(end - pos, units);
                    CharSequence s = textDoc.getText(pos, len);
                    if (wakeTime >= 0)
                        break;
                    synchronized (stats) {
                        stats.addText(s);
                    }
                    units -= len;
                    if (units == 0) {
                        units = maxUnits;
                        notifyListener();
                    }
                }
                if (isCancelled())
                    return;
                if (wakeTime >= 0)
                    break;


                synchronized (stats) {
                    // Equal ends mean this paragraph closes a section, so each section is counted
                    // at its last paragraph.
                    if (sectionEnd == paragraphEnd) {
                        stats.setNumSections(1 + stats.getNumSections());
                    }
                    stats.endParagraph();
                    pos++;
                }
            }
            // Only a pass that reaches the end of the text is marked finished; an aborted pass
            // loops back and starts again.
            if (wakeTime < 0) {
                synchronized (stats) {
                    stats.setFinished();
                }
                notifyListener();
            }
        }
    }


    /**
     * Reads the listener under the lock but calls it outside the lock, so schedule and setListener
     * are not held up while it runs.
     */
    private void notifyListener() {
        StatsListener listener = null;
        synchronized (stats) {
            listener = this.listener;
        }
        if (listener != null) {
            listener.onStatsReady(stats);
        }
    }

    private void schedule(long delay) {
        if (delay < 0) {
            throw new AssertionError();
        }

        synchronized (stats) {
            // notifyAll wakes a sleeping loop so it recomputes its wait; a delay of 0 starts a
            // pass at once, or aborts and restarts one that is running.
            wakeTime = SystemClock.elapsedRealtime() + delay;
            stats.notifyAll();
        }
    }

    public WordStatistics getStats() {
        return stats;
    }

    public void requestUpdate() {
        synchronized (stats) {
            // Each call resets the wake time, so repeated calls with no listener keep pushing the
            // recount to ten seconds after the last call.
            schedule(listener == null ? DEFAULT_DELAY : 0);
        }
    }

    public void setListener(StatsListener listener) {
        synchronized (stats) {
            this.listener = listener;
            // A pending deferred pass is moved to now when a listener attaches, so the listener
            // gets fresh counts without the ten-second wait.
            if (this.listener != null && wakeTime >= 0) {
                schedule(0);
            }
        }
    }
}
