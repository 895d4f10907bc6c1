/*
 * Round-trips one record whose body is kept as raw bytes. read consumes the header and then length
 * bytes. write emits the header and body in the same order, so no body content is parsed or
 * rebuilt on the way through.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.ExOleObjStgAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class ExOleObjStgAtomService extends RecordAtomService{

	private ExOleObjStgAtom exOleObjStgAtom; 

	public ExOleObjStgAtom getExOleObjStgAtom() {
		return exOleObjStgAtom;
	}

	public void setExOleObjStgAtom(ExOleObjStgAtom exOleObjStgAtom) {
		this.exOleObjStgAtom = exOleObjStgAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		exOleObjStgAtom  = new ExOleObjStgAtom();
		
		exOleObjStgAtom.setProperty(ris.readShort());
		exOleObjStgAtom.setType(ris.readShort());
		exOleObjStgAtom.setLength(ris.readInt());
		// The byte count comes from the length set on the line above, so the header must be read
		// before the body.
		exOleObjStgAtom.setRawdata( ris.readBytes(  exOleObjStgAtom.getLength())   );
		
	}

	/**
	 * Header values are written as stored, so replacing the raw data without updating the length
	 * makes the output header disagree with the body.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getExOleObjStgAtom().getProperty());
		ros.writeShort(this.getExOleObjStgAtom().getType());
		ros.writeInt(this.getExOleObjStgAtom().getLength());
		ros.writeBytes(this.getExOleObjStgAtom().getRawdata());
	}
}
