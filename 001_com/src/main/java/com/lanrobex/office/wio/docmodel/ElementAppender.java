/*
 * Builds a document through a sequence of calls. Paragraphs, tables, spans and fields open and
 * close in begin/end pairs, endSection and beginBlock stand alone, and appendText adds characters.
 * Sections, paragraphs, spans, tables, rows, cells, lists and containers receive
 * ElementProperties, while setStyleId, setListLevel and the FieldProperties given to beginField
 * are the other inputs.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;

/**
 * Provides interface for appending various items to document.
 */
public interface ElementAppender {
	void beginParagraph();
	void endParagraph();
	void endSection();
	void beginBlock();
	void setListLevel(int listLevel);
	void beginTable();
	void endTable();
	void setRowProperties(ElementProperties rowProperties);
	void setCellProperties(ElementProperties cellProperties);
	void beginSpan();
	void endSpan();
	void appendText(CharSequence text);
	void setParagraphProperties(ElementProperties properties);
	void setStyleId(int styleId);
	void setTableProperties(ElementProperties properties);
	void beginField(FieldProperties properties);
	void endField();
	void setSpanProperties(ElementProperties properties);
	void setSectionProperties(ElementProperties properties);
	void setListProperties(ElementProperties listProperties);
	void setContainerProperties(ElementProperties properties);
}
