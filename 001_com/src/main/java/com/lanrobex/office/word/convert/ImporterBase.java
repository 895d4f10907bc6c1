/*
 * Runs a document import on a background thread and turns its outcome into callback events. A
 * caller first binds a file through attachFile, init or initFromDocument. startImport then stores
 * the model and callback and starts a thread whose run calls the subclass's doImport. Success ends
 * in onImportFinished; a failure is unwrapped and reported as either a cancellation or an error,
 * and cleanup then drops the model and callback. Begin, end and progress notices reach the
 * callback only while it is set, and the cancelled flag is read and written under one lock.
 */
package com.lanrobex.office.word.convert;

import android.util.Log;

import com.lanrobex.office.OOXML.OOXMLCanceledException;
import com.lanrobex.office.exceptions.word.ImportCanceledException;
import com.lanrobex.office.word.docmodel.DocumentModel;
import com.lanrobex.office.word.docmodel.ImportCallback;
import com.lanrobex.tempFiles.TempFileManager;
import com.lanrobex.tempFiles.TempFilesManagerDeadException;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.xml.sax.SAXException;

public abstract class ImporterBase implements Importer, Serializable, Runnable {
    private static final long serialVersionUID = 3646484490267571133L;
    /**
     * Static, so one password is shared by every importer in the process and is not written when
     * an instance is serialized.
     */
    static String password = "";
    protected boolean _encrypted;

    /**
     * Transient, so a deserialized importer starts not cancelled; it is read and written only
     * inside synchronized (this).
     */
    private transient boolean cancelled;

    protected transient File file;

    protected transient ImportCallback callback;

    protected transient DocumentModel documentModel;

    protected transient String label;

    protected boolean otherEncrypt;

    protected byte digest[];

    protected String filePath;

    protected transient TempFileManager tempFileManager;

    public static void clearPassword() {
        password = "";
    }

    public static String getPassword() {
        return password;
    }

    public void setPassword(String pass) {
        if (password != pass) {
            password = pass;
        }
    }

    @Override
    public final boolean attachFile(File file) throws Exception {
        // A file can be attached only once per instance and never as null; either case ends in an
        // AssertionError.
        if (this.file != null || file == null) {
            throw new AssertionError();
        }
        this.file = file;
        // The subclass inspects the file just stored, so the assignment must come first; the
        // result is both kept and returned.
        _encrypted = detectEncryption();
        return _encrypted;
    }

    @Override
    public void startImport(TempFileManager tempManager,
                            DocumentModel documentModel, ImportCallback callback) {
        // Requires a bound file and no earlier model or callback, so startImport runs at most once
        // per instance, and not after init, which already sets the callback.
        if (this.file == null || this.documentModel != null || this.callback != null) {
            throw new AssertionError();
        }
        if (documentModel == null || callback == null) {
            throw new AssertionError();
        }
        this.documentModel = documentModel;
        this.callback = callback;
        this.tempFileManager = tempManager;
        // run executes on this new thread, so onImportFinished, onImportCanceled and onImportError
        // are invoked there rather than on the caller's thread.
        Thread thread = new Thread(this, "Thread-Extractor");
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.e("com.example.edit", thread + "", ex);
            }
        });
        thread.start();
    }

    @Override
    public void run() {
        try {
            doImport();
            if (callback != null) {
                // Notify our callback we're done
                callback.onImportFinished();
            }
        } catch (Throwable t) {
            t.printStackTrace();

            if (callback != null) {

                // Peels SAXException wrappers first and then RuntimeException wrappers, stopping
                // at a throwable with no cause. Example: a SAXException caused by a
                // RuntimeException caused by an OOXMLCanceledException passes the first loop to
                // the RuntimeException and the second loop to the OOXMLCanceledException, which is
                // then reported as a cancellation.
                while (t instanceof SAXException && t.getCause() != null) {
                    t = t.getCause();
                }
                while (t instanceof RuntimeException && t.getCause() != null) {
                    t = t.getCause();
                }

                // These three types count as a stopped import rather than a failure; anything
                // else, including a wrapper the loops could not peel, goes to onImportError.
                if (t instanceof OOXMLCanceledException
                        || t instanceof ImportCanceledException
                        || t instanceof TempFilesManagerDeadException) {
                    callback.onImportCanceled();
                } else {
                    // Notify our callback of the exception
                    callback.onImportError(t);
                }
            }
        }

        // Runs after success and failure alike; afterwards callback is null, so notifyBegin,
        // notifyEnd and reportProgress do nothing.
        try {
            cleanup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void doImport() throws Exception;

    public void cleanup() throws Exception {
        documentModel = null;
        callback = null;
    }

    @Override
    public void init(final File file, final TempFileManager manager,
                     final ImportCallback callback2) throws Exception {
        // Binds file and callback together; the manager is not checked and may be null.
        if (this.file != null) {
            throw new AssertionError();
        }
        if (file == null || callback2 == null) {
            throw new AssertionError();
        }
        this.file = file;
        this.tempFileManager = manager;
        this.callback = callback2;
    }

    public void notifyBegin() {
        if (callback != null) {
            callback.onImportBegin();
        }
    }

    public void notifyEnd() {
        if (callback != null) {
            callback.onImportEnd();
        }
    }

    public void reportProgress(final int percentage) {
        if (callback != null) {
            callback.onProgress(percentage);
        }
    }

    protected abstract boolean detectEncryption() throws Exception;

    public boolean isCancelled() {
        synchronized (this) {
            return cancelled;
        }
    }

    @Override
    public void initFromDocument(final File file2,
                                 final ImportCallback callback2) throws Exception {
        // Does not check whether a file is already bound, so it can replace one; encryption is
        // taken from the callback's data rather than from detectEncryption.
        if (file2 == null || callback2 == null) {
            throw new AssertionError();
        }
        this.file = file2;
        this.callback = callback2;
        _encrypted = callback2.getEncryptionData() != null;
    }

    @Override
    public void cancel() {
        // The flag is set before onCancel runs, and both happen under the lock, so isCancelled
        // blocks until the hook returns; an IOException from the hook is printed and swallowed.
        synchronized (this) {
            this.cancelled = true;
            try {
                onCancel();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclasses may override this method to clean up resources.
     */
    protected void onCancel() throws IOException {
        // No-op for default (need not cleanup anything).
    }
}
