package com.lanrobex.office.wio.convert;

import com.lanrobex.office.wio.docmodel.DocumentHandler;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.File;

/**
 * Base class of all document class-specific exporters.
 */
public abstract class  ExporterBase implements Exporter {
    // Utils and document model
    protected File sourceFile;
    protected TempDirectory tempFiles;
    protected DocumentModel document;

    // Progress
    protected ImportSource progressListener;
    DocumentHandler progressSink;

    // ------------------------------------------------------------------------
    // Utility
    // ------------------------------------------------------------------------
    /**
     * Throws a RuntimeException caused by an InterruptedException
     * if the current thread has been interrupted.
     */
    public void checkCancelled() throws ExportCanceledException {
        // Throws an unchecked RuntimeException with an InterruptedException cause, not the
        // declared exception. The interrupt flag stays set.
        boolean cancelled = Thread.currentThread().isInterrupted();
        if (cancelled) {
            // report to surrounding loops that cancellation is required:
            throw new RuntimeException(new InterruptedException("operation cancelled"));
        }
    }

    // ------------------------------------------------------------------------
    // Convert
    // ------------------------------------------------------------------------

    /**
     * Start exporting. Does nothing if the exporter has already been started
     * or no document is given.
     *
     * @param source the source file
     * @param doc the source document
     * @param ds the temporary files to use
     * @param listener the progress listener
     * @param handler The entry point for progress reports.
     */
	public void start(File source,DocumentModel doc, TempDirectory ds,ImportSource listener, DocumentHandler handler) {
        // Each exporter runs at most once. Any field already set, or a null doc, makes this call
        // do nothing. Conversion runs on the calling thread.
        if (this.sourceFile == null && this.document == null &&
            this.progressSink == null && this.progressListener == null && doc != null) {
        	sourceFile = source;
        	document = doc;
        	progressSink=handler;
        	progressListener = listener;
        	tempFiles = ds;
        	execute();
        }
    }

    public boolean isCancelled(){
        return Thread.currentThread().isInterrupted();
    }

    /**
     * Actual conversion.
     */
    protected abstract void convertDocument() throws Exception;

    /**
     * Report a progress to our progressSink.
     */
    public void reportProgress(int nDone) {
        if (progressSink != null) {
            progressSink.endRun(nDone);
        }
    }

    /**
     * Send end of conversion progress
     */
    public void finishProgress() {
        if (progressSink != null) {
            progressSink.finish();
        }
    }

   public void execute() {
        try {
            convertDocument();
            // endBlock is sent only when the conversion succeeds.
            if(progressSink!=null){
            	progressSink.endBlock();
            }
        } catch (Exception e) {
            // Every failure leaves as a RuntimeException. An ExportCanceledException, or a cause
            // that is an InterruptedException, leaves with an InterruptedException as its cause,
            // which is the same shape checkCancelled produces.
            Throwable cause = e.getCause();
            // Special cases
            if (e instanceof ExportCanceledException) {
                throw new RuntimeException(new InterruptedException("operation cancelled"));
            } else if (cause instanceof InterruptedException) {
                throw new RuntimeException(cause);
            } else {
                throw new RuntimeException(e);
            }
        }
    }
}
