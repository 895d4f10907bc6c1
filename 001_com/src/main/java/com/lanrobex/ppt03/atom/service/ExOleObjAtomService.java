/*
 * Reads one record as a header plus an opaque body and writes it back unchanged. read always
 * creates a new record object, which replaces any earlier one, and write serializes whichever
 * object the field holds when it is called.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.ExOleObjAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class ExOleObjAtomService extends RecordAtomService{

	private ExOleObjAtom exOleObjAtom;

	public ExOleObjAtom getExOleObjAtom() {
		return exOleObjAtom;
	}

	public void setExOleObjAtom(ExOleObjAtom exOleObjAtom) {
		this.exOleObjAtom = exOleObjAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		exOleObjAtom = new ExOleObjAtom();
		
		exOleObjAtom.setProperty(ris.readShort());
		exOleObjAtom.setType(ris.readShort());
		exOleObjAtom.setLength(ris.readInt());
		// The length field decides the body size, so a wrong header length shifts every read that
		// follows on this stream.
		exOleObjAtom.setRawdata(ris.readBytes(exOleObjAtom.getLength()));
		
	}

	/**
	 * The order is property, type, length, body, which is the same sequence read consumes.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getExOleObjAtom().getProperty());
		ros.writeShort(this.getExOleObjAtom().getType());
		ros.writeInt(this.getExOleObjAtom().getLength());
		ros.writeBytes(this.getExOleObjAtom().getRawdata());
	}
	
}
