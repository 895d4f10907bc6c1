package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Written as header, then body, then trailer. All three must be non-null.
 */
public class RecordEnvelope {
	private OptionalFields header;
	private FlaggedIntPair body;
	private PropertySet trailer;

	public RecordEnvelope(OptionalFields paramOptionalFields,
			FlaggedIntPair paramFlaggedIntPair, PropertySet paramPropertySet) {
		this.header = paramOptionalFields;
		this.body = paramFlaggedIntPair;
		this.trailer = paramPropertySet;
	}

	public OptionalFields getHeader() {
		return this.header;
	}

	/**
	 * The order of these writes is the record's byte layout.
	 */
	public void writeTo(OutputStream paramOutputStream) throws IOException {
		this.header.writeTo(paramOutputStream);
		this.body.writeTo(paramOutputStream);
		this.trailer.writeTo(paramOutputStream);
	}
}
