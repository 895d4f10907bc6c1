/*
 * Keeps a document-encryption record as an opaque block: read takes the header's property, type
 * and length, then that many body bytes as rawdata, and write puts the same four values back in
 * order. No decryption or parsing of the body happens here, so the bytes round-trip exactly as
 * read.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.DocumentEncryptionAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class DocumentEncryptionAtomService extends RecordAtomService {
	private DocumentEncryptionAtom documentEncryptionAtom;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		documentEncryptionAtom = new DocumentEncryptionAtom();
		documentEncryptionAtom.setProperty(ris.readShort());
		documentEncryptionAtom.setType(ris.readShort());
		documentEncryptionAtom.setLength(ris.readInt());
		// The stream must be positioned at the record header when read is called, since nothing
		// here searches for the record start.
		documentEncryptionAtom.setRawdata(ris.readBytes(documentEncryptionAtom.getLength()));

	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getDocumentEncryptionAtom().getProperty());
		ros.writeShort(this.getDocumentEncryptionAtom().getType());
		ros.writeInt(this.getDocumentEncryptionAtom().getLength());
		ros.writeBytes(this.getDocumentEncryptionAtom().getRawdata());
	}

	public DocumentEncryptionAtom getDocumentEncryptionAtom() {
		return documentEncryptionAtom;
	}

	public void setDocumentEncryptionAtom(DocumentEncryptionAtom documentEncryptionAtom) {
		this.documentEncryptionAtom = documentEncryptionAtom;
	}

}
