/*
 * Loads a document and prints the distance from offset 0 to the first paragraph end minus one, and
 * the end offset that gives.
 */
package com.lanrobex.office.wio;

import android.content.Context;

import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;

public class TextCheckTask extends AbstractTask<LoggedDocumentModel> {
	private final String docPath;

	public TextCheckTask(Context ctx, String p) {
		super(ctx);
		docPath = p;
	}

	public LoggedDocumentModel loadAndCheck() throws Exception {
		LoggedDocumentModel document = new DocumentLoader(context, docPath).load();

		TextDocument doc = (TextDocument) document.getDocument();
		// Example: a distance of 12 to the paragraph end gives remainCp 11 and an end offset of
		// 11, since pos is 0.
		int remainCp = doc.getDistanceToParagraphEnd(0,
				ElementPropertiesType.paragraphProperties) - 1;
		System.out.println("remaining cp count: " + remainCp);

		int pos = 0;
		int end = pos + remainCp;
		System.out.println("end mark cp: " + end);

		return document;
	}

	@Override
	public LoggedDocumentModel call() throws Exception {
		return loadAndCheck();
	}

}
