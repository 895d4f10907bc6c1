/*
 * Creates a LoggedDocumentModel over the store inherited from ClipboardStore, under the name
 * "word", and hands it back either ready for use or not at all.
 */
package com.lanrobex.office.word.document;

import android.content.Context;

import com.lanrobex.office.clipboard.ClipboardStore;
import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;

import java.io.IOException;

public class WordDocumentLoader extends ClipboardStore {

	public WordDocumentLoader(Context context) {
		super(context, "word");
	}

	/**
	 * Callers must check for null. A model that reports status 2 is closed and null is returned.
	 * Any other model is given status 1 before it is returned.
	 */
	public LoggedDocumentModel createDocument() {
		LoggedDocumentModel document = new LoggedDocumentModel(store, true,true);
		// a model reporting status 2 is closed and discarded
		if (document.getStatus() == 2) {
			try {
				document.close(0);
			} catch (IOException e) {
				e.printStackTrace();
			}
			document = null;
		} else {
			document.setStatus(1);
		}

		return document;
	}
}
