/*
 * Container of record type 4057 that holds one headers-and-footers atom by reference, with no
 * parsing or checks of its own; it is null until set.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.ppt03.RecordContainer;
import com.lanrobex.ppt03.atom.record.HeadersFootersAtom;

public class HeadersFooters extends RecordContainer {

	public static final short TYPE = 4057;

	private HeadersFootersAtom headersFootersAtom;

	public HeadersFootersAtom getHeadersFootersAtom() {
		return headersFootersAtom;
	}

	public void setHeadersFootersAtom(HeadersFootersAtom headersFootersAtom) {
		this.headersFootersAtom = headersFootersAtom;
	}

}
