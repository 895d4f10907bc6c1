/*
 * Round-trips one record without decoding its body. read creates a new record from the header's
 * property, type and length, and then from length body bytes. write outputs those same values in
 * that order, so a record that is read and then written unchanged yields identical bytes.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.HeadersFootersAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class HeadersFootersAtomService extends RecordAtomService {

	private HeadersFootersAtom headersFootersAtom;

	public HeadersFootersAtom getHeadersFootersAtom() {
		return headersFootersAtom;
	}

	public void setHeadersFootersAtom(HeadersFootersAtom headersFootersAtom) {
		this.headersFootersAtom = headersFootersAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		headersFootersAtom = new HeadersFootersAtom();
		
		headersFootersAtom.setProperty(ris.readShort());
		headersFootersAtom.setType(ris.readShort());
		headersFootersAtom.setLength(ris.readInt());
		// The body is read after the header because its size comes from the length field.
		headersFootersAtom.setRawdata(ris.readBytes( headersFootersAtom.getLength()));
		
	}

	/**
	 * Requires the field to hold a record, from read or from the setter; the header length is
	 * written as stored, so it must agree with the raw data.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getHeadersFootersAtom().getProperty());
		ros.writeShort(this.getHeadersFootersAtom().getType());
		ros.writeInt(this.getHeadersFootersAtom().getLength());
		ros.writeBytes(this.getHeadersFootersAtom().getRawdata());
	}
	
	
	

}
