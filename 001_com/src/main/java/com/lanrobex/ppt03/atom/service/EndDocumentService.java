/*
 * Handles a header-only record: read fills a new EndDocument with property, type and length and
 * consumes no body, and write emits just those three values in the same order.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.EndDocument;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class EndDocumentService extends RecordAtomService {
	private EndDocument endDocument;

	public EndDocument getEndDocument() {
		return endDocument;
	}

	public void setEndDocument(EndDocument endDocument) {
		this.endDocument = endDocument;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		endDocument = new EndDocument();
		endDocument.setProperty(ris.readShort());
		endDocument.setType(ris.readShort());
		// The stream stays right after the header; any body bytes that length indicates are not
		// consumed here.
		endDocument.setLength(ris.readInt());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getEndDocument().getProperty());
		ros.writeShort(this.getEndDocument().getType());
		ros.writeInt(this.getEndDocument().getLength());
	}

}
