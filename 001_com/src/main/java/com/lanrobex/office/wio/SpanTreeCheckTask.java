/*
 * Loads a document and prints facts about its span tree: whether it is empty, the text length, how
 * many spans cover the whole text, and the class of the first element. It then prints the span
 * bounds a property accessor reports at offset 0 and at a fixed offset. The loaded model is
 * returned so callers can inspect it further.
 */
package com.lanrobex.office.wio;

import android.content.Context;

import com.lanrobex.office.wio.docmodel.impl.LoggedDocumentModel;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.SpanPropertyAccessor;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;

public class SpanTreeCheckTask extends AbstractTask<LoggedDocumentModel> {
	private final String docPath;

	public SpanTreeCheckTask(Context ctx, String p) {
		super(ctx);
		docPath = p;
	}

	public LoggedDocumentModel checkSpans() throws Exception {
		LoggedDocumentModel document = new DocumentLoader(context, docPath).load();

		TextDocument doc = (TextDocument) document.getDocument();

		System.out.println("-------------------------- check span tree --------------------------");

		IElementsTree spans = doc.mSpanTree;
		System.out.println("tree empty: " + spans.isEmpty());

		int textLen = doc.getLength();
		System.out.println("text length: " + textLen);

		// Counts spans over the range from 0 to the document length, i.e. the whole text.
		int spanCount = spans.countElements(0, textLen);
		System.out.println("span count: " + spanCount);

		Class<?> elemType = spans.getElementAt(0).getClass();
		System.out.println("first element type: " + elemType);

		SpanPropertyAccessor accessor = new SpanPropertyAccessor();
		// The accessor is positioned by locate before its start and end indexes are read, so each
		// read reflects the most recent locate call.
		accessor.locate(document, doc, 0);
		System.out.println("first span end: " + accessor.getEndIndex());

		System.out.println("check span position");
		int pos = 26;
		accessor.locate(document, doc, pos);

		System.out.println("span position: " + accessor.getStartIndex());
		System.out.println("span end: " + accessor.getEndIndex());

		return document;
	}

	@Override
	public LoggedDocumentModel call() throws Exception {
		return checkSpans();
	}

}
