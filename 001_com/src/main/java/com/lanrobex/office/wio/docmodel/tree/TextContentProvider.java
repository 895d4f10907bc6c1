/*
 * Owns the original text and, when requested, the edited text, each as a file-backed
 * TextContentBufferedFileImpl in a temp directory named by prefix plus a fixed suffix; flush syncs
 * both files to the storage device.
 */
package com.lanrobex.office.wio.docmodel.tree;

import com.lanrobex.office.wio.docmodel.ITextContent;
import com.lanrobex.tempFiles.TempDirectory;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

/**
 * Keeps the original and, optionally, the edited text content in two text
 * files.
 */
public class TextContentProvider implements Serializable {

    private static final long serialVersionUID = 1404552271308715943L;

    private TextContentBufferedFileImpl original;
    private TextContentBufferedFileImpl edited;

    public TextContentProvider(final TempDirectory temp, final String prefix,
            final boolean loadEditedContent) throws IOException {
        original = new TextContentBufferedFileImpl(
                temp.createRandomAccessFile(prefix + "textOri.bin"));
        if (loadEditedContent) {
            edited = new TextContentBufferedFileImpl(
                    temp.createRandomAccessFile(prefix + "textEdit.bin"));
        }
    }

    public void flush() throws IOException {
        original.flush();
        if (edited != null) {
            edited.flush();
        }
    }

    /**
     * Returns null when the provider was built with loadEditedContent false.
     */
    public ITextContent getEdited() {
        return edited;
    }

    public ITextContent getOriginal() {
        return original;
    }

    /**
     * Reattaches existing files to the content objects, whose file handles are transient and so do
     * not survive serialization; pass loadEditedContent true only if edited content was created.
     */
    public void reload(final TempDirectory temp, final String prefix,
            final boolean loadEditedContent) throws IOException {
        final RandomAccessFile originalFile = temp
                .openIfExists(prefix + "textOri.bin");
        original.setFile(originalFile);
        if (loadEditedContent) {
            final RandomAccessFile editedFile = temp
                    .openIfExists(prefix + "textEdit.bin");
            edited.setFile(editedFile);
        }
    }

}
