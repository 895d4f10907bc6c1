/*
 * Opens a PersistentUndoModel over the temp file held by the ClipboardBase superclass, which is
 * set up with the "word" label. Callers get either an open model whose error state was set to 1,
 * or null when the model reports state 2.
 */
package com.lanrobex.office.word.loader;

import android.content.Context;

import com.lanrobex.office.clipboard.ClipboardBase;
import com.lanrobex.office.wio.docmodel.impl.PersistentUndoModel;

import java.io.IOException;

public class WordDocumentLoader extends ClipboardBase {

    public WordDocumentLoader(Context context) {
        super(context, "word");
    }

    /**
     * Opens the stored document. A document in state 2 is closed again and null is returned.
     */
    public PersistentUndoModel createDocument() {
        PersistentUndoModel doc = new PersistentUndoModel(this.tempFile, true, true);
        if (doc.getState() == 2) {
            try {
                doc.close(0);
            } catch (IOException e) {
                // A failure to close is only printed, and the method still returns null in this
                // case.
                e.printStackTrace();
            }
            doc = null;
        } else {
            doc.setErrorState(1);
        }
        return doc;
    }
}
