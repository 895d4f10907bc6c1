/*
 * Configures a PowerPointDocument for a file and Android context through chained setters. open
 * then checks that each required collaborator was supplied and that the file exists, and only then
 * hands the document and listener to a new ConversionSession. withResourceLookup,
 * withStorageProvider and withSource must all be called before open, while withListener is
 * optional.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;

import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.TempFileManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import com.google.common.base.Preconditions;

public class PresentationReader {
    private ProgressListener listener;

    protected PowerPointDocument context;

    public PresentationReader(File file, Context context) {
        Preconditions.checkNotNull(file);
        Preconditions.checkNotNull(context);
        this.context = new PowerPointDocument(file, context);
    }

    public PresentationReader withResourceLookup(ResourceLookup masterPart) {
        context.setMasterPart(masterPart);
        return this;
    }

    public PresentationReader withStorageProvider(FileStorageProvider manager) {
        context.setTempFileManager(new TempFileManager(manager));
        // One storage provider serves both the temporary-file manager and the font manager.
        context.setDocumentHandle(new FontManager(manager));
        return this;
    }

    public PresentationReader withSource(TextSource2 source) {
        context.setBlobStore(source);
        return this;
    }

    public PresentationReader withListener(ProgressListener listener) {
        this.listener = listener;
        return this;
    }

    public ConversionSession open() throws IOException {
        File file = this.context.getFile();
        Preconditions.checkNotNull(file);
        // Each check throws NullPointerException if the matching with-method was skipped.
        Preconditions.checkNotNull(this.context.getMasterPart());
        Preconditions.checkNotNull(this.context.getTempFileManager());
        Preconditions.checkNotNull(this.context.getDocumentHandle());
        Preconditions.checkNotNull(this.context.getBlobStore());

        if (!file.exists()) {
            // The message text comes from the resource lookup rather than being written here.
            throw new FileNotFoundException(context.getMasterPart().getString(101));
        }
        if (file.canRead()) {
            file.canWrite();
        }
        ConversionSession session = new ConversionSession(context);
        // The listener can still be null here if withListener was never called.
        session.listener = listener;
        return session;
    }
}
