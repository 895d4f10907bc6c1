/*
 * Runs one conversion as a guarded sequence: convert notifies the listener of the start, checks
 * for cancellation, calls the subclass's doConvert, then disposes and reports the finish. Failures
 * inside doConvert are turned into listener callbacks rather than being thrown. Cancellation is
 * cooperative: cancel only sets a flag, and doConvert must call checkCancelled wherever it may
 * stop. That call throws PowerPointException to unwind the work.
 */
package com.lanrobex.office.powerpoint;

/**
 * A class that performs a conversion of some form. All subclasses must
 * implement {@link #doConvert(SyncDocumentAccessor, EntityCache)} instead of
 * convert.
 **/
public abstract class AbstractConverter {
    protected ConvertListener listener;

    /**
     * volatile so that a cancel() from another thread is seen by the converting thread at its next
     * checkCancelled.
     */
    private volatile boolean cancelled = false;

    public void setListener(ConvertListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        cancelled = true;
    }

    protected void dispose() {
    }

    // Checks to see if the convert has been cancelled.
    public void checkCancelled() {
        if (cancelled) {
            throw new PowerPointException();
        }
    }

    /**
     * dispose and onConvertFinish run after every outcome, including cancellation and errors; a
     * failure in either one is logged and does not stop the other.
     */
    public void convert(SyncDocumentAccessor extractor,
            EntityCache partCache) {
        try {
            doExtractInTryCatch(extractor, partCache);
        } finally {
            try {
                dispose();
            } catch (Exception e) {
                AppLog.warn("Convert dispose", e);
            }
            if (listener != null) {
                try {
                    listener.onConvertFinish();
                } catch (Exception e) {
                    AppLog.warn("Extract finish but some problems..", e);
                }
            }
        }
    }

    private void doExtractInTryCatch(SyncDocumentAccessor extractor,
            EntityCache partCache) {
        try {
            if (listener != null) {
                listener.onConvertStart();
            }
            // Checked once before doConvert, so a converter cancelled before it starts still
            // reports start, then cancel, then finish, without converting anything.
            checkCancelled();
            doConvert(extractor, partCache);
        } catch (PowerPointException ex) {
            // A PowerPointException thrown without cancel() having been called is
            // reported as an error, wrapped in IllegalStateException.
            if (cancelled) {
                if (listener != null) {
                    listener.onConvertCancel();
                }
            } else {
                if (listener != null) {
                    try {
                        listener.onConvertException(new IllegalStateException(ex));
                    } catch (Exception ex2) {
                        AppLog.warn(null, ex2);
                    }
                }
            }
        } catch (Exception ex) {
            if (listener != null) {
                try {
                    listener.onConvertException(ex);
                } catch (Exception ex2) {
                    AppLog.error(null, ex2);
                }
            }
        } catch (Error ex) {
            // An Error is passed to the listener wrapped in a RuntimeException and is not
            // rethrown; its stack trace is also printed.
            if (listener != null) {
                try {
                    listener.onConvertException(new RuntimeException(ex));
                } catch (Exception ex2) {
                    AppLog.warn(null, ex2);
                }
            }
            ex.printStackTrace();
        }
    }

    public ConvertListener getListener() {
        return listener;
    }

    // =============================================================================
    // Inheritable Methods

    public abstract void doConvert(SyncDocumentAccessor extractor,
                                   EntityCache partCache);
}
