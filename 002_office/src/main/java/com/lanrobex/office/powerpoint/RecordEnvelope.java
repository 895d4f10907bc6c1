/*
 * Serializes three parts in fixed order (header, body, then trailer) by calling each part's
 * writeTo, so none of them may be null.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class RecordEnvelope {
	private OptionalFields header;
	private FlaggedIntPair body;
	private PropertySet trailer;

	public RecordEnvelope(OptionalFields header,
			FlaggedIntPair body, PropertySet trailer) {
		this.header = header;
		this.body = body;
		this.trailer = trailer;
	}

	public OptionalFields getHeader() {
		return this.header;
	}

	public void writeTo(OutputStream out) throws IOException {
		this.header.writeTo(out);
		this.body.writeTo(out);
		this.trailer.writeTo(out);
	}
}
