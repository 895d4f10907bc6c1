/*
 * Builds an IndexedTextDocument by splitting its text into TextInfo entries: each appendProperties
 * call gives the open entry its properties and opens a new entry that begins at the current text
 * length. The constructor opens the first entry, and flush removes a final entry that never
 * received text.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.PropertiedBuilder;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

/**
 * A builder for an IndexedTextDocument.
 */
public class IndexedTextRecorder extends DocumentBuilder implements PropertiedBuilder {
	IndexedTextDocument document3;

	IndexedTextRecorder(IndexedTextDocument document) {
		super(document);
		this.document3 = document;
		appendProperties((ElementProperties)null);
	}
	
	@Override
	public int appendProperties(ElementProperties properties) {
		// Returns the index of the entry just closed, which is -1 on the constructor's call; null
		// properties leave that entry as it was.
		int l = this.document3.textInfos.size() - 1;
		if (l >= 0 && properties != null)
			this.document3.textInfos.get(l)._textProperties = properties;
		
		IndexedTextDocument.TextInfo ti = new IndexedTextDocument.TextInfo();
		ti._beginPosition = this.document3.text.length2();
		this.document3.textInfos.add(ti);
		return l;
	}
	
	@Override
	public void flush() {
		super.flush();
		int l = this.document3.textInfos.size() - 1;
		// For example, after text "abc" and appendProperties(p) an entry is open at 3; flushing
		// with no further text removes it.
		if (this.document3.textInfos.get(l)._beginPosition == this.document3.text.length2())
			this.document3.textInfos.remove(l);
	}
}
