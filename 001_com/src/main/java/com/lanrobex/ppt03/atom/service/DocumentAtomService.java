/*
 * Decodes a document record both as raw bytes and as typed fields: after capturing length bytes of
 * body, read moves offset back to the body start and reads slide and notes sizes, zoom ratio,
 * persist references, first slide number, size type and four flags. write emits the header and
 * then those typed fields, not rawdata, so setter changes are what get written.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.DocumentAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class DocumentAtomService extends RecordAtomService {
	private DocumentAtom documentAtom;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		documentAtom = new DocumentAtom();
		documentAtom.setProperty(ris.readShort());
		documentAtom.setType(ris.readShort());
		documentAtom.setLength(ris.readInt());
		documentAtom.setRawdata(ris.readBytes(documentAtom.getLength()));
		
		/* returns the index of Original Position */
		ris.offset = ris.offset - documentAtom.getLength();
		
		// The typed reads assume a body of at least eight ints, two shorts and four single bytes;
		// any extra body bytes stay only in rawdata, and the stream ends just after the last flag
		// byte rather than at the end of the record.
		documentAtom.setSlidesSizeX(ris.readInt());
		documentAtom.setSlidesSizeY(ris.readInt());
		documentAtom.setNotesSizeX(ris.readInt());
		documentAtom.setNotesSizeY(ris.readInt());
		documentAtom.setServerZoomNumber(ris.readInt());
		documentAtom.setServerZoomDenom(ris.readInt());
		documentAtom.setNotesMasterPersist(ris.readInt());
		documentAtom.setHandoutMasterPersist(ris.readInt());
		documentAtom.setFirstSlideNum(ris.readShort());
		documentAtom.setSlideSizeType(ris.readShort());
		// Any nonzero byte becomes true, so a stored flag of 2 reads as true; write then stores it
		// back through writeBoolean.
		documentAtom.setSaveWithFoints(ris.readByte() != 0);
		documentAtom.setOmitTitlePlace(ris.readByte() != 0);
		documentAtom.setRightToLeft(ris.readByte() != 0);
		documentAtom.setShowComments(ris.readByte() != 0);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getDocumentAtom().getProperty());
		ros.writeShort(this.getDocumentAtom().getType());
		ros.writeInt(this.getDocumentAtom().getLength());
		ros.writeInt(this.getDocumentAtom().getSlidesSizeX());
		ros.writeInt(this.getDocumentAtom().getSlidesSizeY());
		ros.writeInt(this.getDocumentAtom().getNotesSizeX());
		ros.writeInt(this.getDocumentAtom().getNotesSizeY());
		ros.writeInt(this.getDocumentAtom().getServerZoomNumber());
		ros.writeInt(this.getDocumentAtom().getServerZoomDenom());
		ros.writeInt(this.getDocumentAtom().getNotesMasterPersist());
		ros.writeInt(this.getDocumentAtom().getHandoutMasterPersist());
		ros.writeShort(this.getDocumentAtom().getFirstSlideNum());
		ros.writeShort(this.getDocumentAtom().getSlideSizeType());
		ros.writeBoolean(this.getDocumentAtom().isSaveWithFoints());
		ros.writeBoolean(this.getDocumentAtom().isOmitTitlePlace());
		ros.writeBoolean(this.getDocumentAtom().isRightToLeft());
		ros.writeBoolean(this.getDocumentAtom().isShowComments());
	}

	public DocumentAtom getDocumentAtom() {
		return documentAtom;
	}

	public void setDocumentAtom(DocumentAtom documentAtom) {
		this.documentAtom = documentAtom;
	}

}
