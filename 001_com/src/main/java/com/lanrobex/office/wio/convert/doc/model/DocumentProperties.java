/*
 * Models the document-properties block. One constructor builds an empty instance and the other
 * reads one from a compound stream for a given Word version; both only call the matching
 * DOPAbstractType constructor.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;
import com.lanrobex.office.wio.convert.doc.types.DOPAbstractType;
import com.lanrobex.office.wio.convert.doc.types.FIBAbstractType;

import java.io.IOException;

public class DocumentProperties extends DOPAbstractType {
	private static final long serialVersionUID = -1448134619649786768L;

	public DocumentProperties() throws IOException {
		super();
	}

	public DocumentProperties(CompoundStreamReader stream,
			FIBAbstractType.WordVersion verion) throws IOException {
		super(stream, verion);
	}
}
