/*
 * Runs one document conversion in two phases on a two-thread pool. An extract task fills an entity
 * cache from the file, and a convert task waits for extraction to finish and then converts the
 * result. The session is the listener for the extractor, the converter and the cache. It records
 * each phase's outcome as bits in state under stateMonitor and forwards start, progress, error,
 * finish and cancel to an optional ProgressListener. Callers use startSession, then endSession,
 * which cancels unfinished work, waits for both tasks and deletes temporary files.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import proguard.annotation.Keep;

public class ConversionSession implements ConvertListener, ExtractListener,
PartAddedListener {

    DocumentExtractor extractor;
    AbstractConverter converter;
    EntityCache fileWriter;
    PowerPointDocument context;
    ProgressListener listener;
    private final ResourceGuard stateLock;
    private ExecutorService executor;
    Object stateMonitor;

    // Bit flags: 0x1 initial, 0x2 extracting, 0x4 extract error, 0x8 extract cancelled,
    // 0x10 extract finished, 0x20 converter created, 0x40 converting, 0x80 convert error,
    // 0x100 convert cancelled, 0x200 convert finished, 0x400 session ended.
    int state;

    private int progress;
    private final float extractWeight;
    private final float convertWeight;
    private Exception extractException;
    private Exception convertException;

    /**
     * Throws IOException with a message taken from the master part when no extractor can be made
     * for the document's file. Extraction and conversion each weigh half of the reported progress.
     */
    ConversionSession(PowerPointDocument context) throws IOException {
        stateLock = ResourceGuard.get();
        this.context = context;
        extractor = DocumentFactory.getInstance().createFromFile(
                context.getFile());
        if(extractor==null)
            throw new IOException(context.getMasterPart().getString(103));
        extractor.setListener(this);
        fileWriter = new EntityCache(this.context);
        fileWriter.setListener(this);
        // Two threads let extraction and conversion run at the same time, while ConvertTask blocks
        // on the context lock until extraction reports finish.
        this.executor = Executors.newFixedThreadPool(2);
        stateMonitor = new Object();
        state = 1;
        progress = 0;
        this.extractWeight = 0.5f;
        this.convertWeight = 0.5f;
    }

    @Keep
    public void startSession() {
        synchronized(stateMonitor) {
            // Only the initial state submits the tasks, so a second call submits nothing. The
            // listener below is still told onStart2 on every call.
            if (state == 1) {
                stateLock.open("endSession");
                clearRenderCache();
                executor.submit(new ExtractTask(this));
                executor.submit(new ConvertTask(this));
                state = state | 0x2;
            }
        }
        if (listener != null) {
            listener.onStart2();
        }
    }

    private void clearRenderCache() {
        getPPTContext().getDocumentHandle().reloadFonts();
    }

    @Keep
    public void endSession() {
        synchronized(stateMonitor) {
            // The 0x400 bit makes ending idempotent, so a second call, including the one from
            // finalize, returns here.
            if ((state & 0x400) != 0x400) {
                stateLock.close();
                state |= 0x400;
            } else {
                return;
            }
        }
        // shutdown refuses new tasks but lets the running ones continue, and the cancels below
        // make them end early.
        executor.shutdown();
        synchronized(stateMonitor) {
            if ((state & 0x10) != 0x10 &&
                    extractor != null) {
                extractor.cancel();
            }
            if ((state & 0x200) != 0x200 &&
                    converter != null) {
                converter.cancel();
            }
        }
        // Polls every 100 ms until both tasks have returned, so temp files are cleared only after
        // neither task is running. An interrupt does not end the wait.
        while (!executor.isTerminated()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
        context.getTempFileManager().clearTempFiles();
        // After this, getPPTContext returns null, and the listener gets onCancel whether or not
        // the conversion had completed.
        context = null;
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Keep
    public PowerPointDocument getPPTContext() {
        return context;
    }

    @Override
    public void onStart() {
        synchronized(stateMonitor) {
            state = state | 0x2;
        }
        AppLog.log("ExtractStart");
    }

    @Override
    public void onProgress(int percent) {
        if (listener != null) {
            // With a weight of 0.5, a reported 4000 is passed on as 2000.
            listener.onProgress((int)(percent*convertWeight));
        }
    }

    @Override
    public void onCancel() {
        synchronized(stateMonitor) {
            state = state | 0x8;
        }
        AppLog.log("ExtractCancel");
    }

    @Override
    public void onError(Exception e) {
        synchronized(stateMonitor) {
            state = state | 0x4;
        }
        extractException = e;
        AppLog.log("ExtractException");
        AppLog.error(null, e);
    }

    @Override
    public void onFinish() {
        synchronized(stateMonitor) {
            state = state | 0x10;
        }
        AppLog.log("ExtractFinish");
        // Wakes ConvertTask, which waits on this same lock until the 0x10 bit is set.
        synchronized(context.getLock()) {
            context.getLock().notifyAll();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // The guard is checked while it is still open, before endSession closes it.
            stateLock.warnIfOpen();
            endSession();
        } finally {
            super.finalize();
        }
    }

    @Override
    public synchronized void onPartAdded(PartName newPartName) {
        AppLog.log("Append : " + newPartName);
    }

    @Override
    public void onConvertStart() {
        synchronized(stateMonitor) {
            state = state | 0x40;
        }
        AppLog.log("ConvertStart");
    }

    @Override
    public void onConvertProgress(int percent) {
        if (listener != null) {
            // Conversion progress is offset by the extract half. With both weights at 0.5, a
            // reported 4000 becomes 5000 + 2000 = 7000, and 10000 becomes 10000.
            listener.onProgress(
                    (int)(10000 * extractWeight + percent * convertWeight));
        }
    }

    @Override
    public void onConvertCancel() {
        synchronized(stateMonitor) {
            state = state | 0x100;
        }
        AppLog.log("ConvertCancel");
    }

    @Override
    public void onConvertException(Exception e) {
        synchronized(stateMonitor) {
            state = state | 0x80;
        }
        convertException = e;
        AppLog.log("ConvertException");
        AppLog.error(null, e);
    }

    @Override
    public void onConvertFinish() {
        synchronized(stateMonitor) {
            state = state | 0x200;
        }
        AppLog.log("ConvertFinish");
        // The cache is emptied once conversion has finished with it.
        fileWriter.clear();
        if (listener != null) {
            synchronized(stateMonitor) {
                state = state | 0x200;
                // Nothing is reported once the session has ended or extraction was cancelled. An
                // extract error takes precedence over a convert error, so state 0x4|0x80 reports
                // extractException. A converter cancel with no error reports nothing.
                if ((state & 0x400) != 0x400 &&
                        (state & 0x8) != 0x8) {
                    if ((state & 0x4) == 0x4) {
                        listener.onError(extractException);
                    } else if ((state & 0x80) == 0x80) {
                        listener.onError(convertException);
                    } else if((state & 0x100) != 0x100) {
                        listener.onFinish();
                    }
                }
            }
        }
    }

}
