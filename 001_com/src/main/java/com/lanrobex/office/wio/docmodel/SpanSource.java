/*
 * Counted set of sub-documents, as DocumentModel returns for notes, comments, headers and footers,
 * each readable as an ExtendedDocument.
 */
package com.lanrobex.office.wio.docmodel;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

public interface SpanSource {
	int count();

	ExtendedDocument getSpan(int i);
	
	ElementProperties getSpanProperties(int textStart);
}
