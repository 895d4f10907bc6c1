/*
 * Parses one record into a header (two shorts and an int) and a raw body sized by the int, then
 * writes those four values back in the same order. read leaves the new object in the field, and
 * write reads it from there.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.ExObjListAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class ExObjListAtomService extends RecordAtomService{

	private ExObjListAtom exObjListAtom;

	public ExObjListAtom getExObjListAtom() {
		return exObjListAtom;
	}

	public void setExObjListAtom(ExObjListAtom exObjListAtom) {
		this.exObjListAtom = exObjListAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		exObjListAtom  = new ExObjListAtom();
		
		exObjListAtom.setProperty(ris.readShort());
		exObjListAtom.setType(ris.readShort());
		exObjListAtom.setLength(ris.readInt());
		// Reading depends on the length set just before, because the body byte count comes from
		// it.
		exObjListAtom.setRawdata(ris.readBytes(exObjListAtom.getLength()));
		
		this.setExObjListAtom(exObjListAtom);
	}

	/**
	 * Uses the field as it stands, so a record set after read replaces the parsed one in the
	 * output.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getExObjListAtom().getProperty());
		ros.writeShort(this.getExObjListAtom().getType());
		ros.writeInt(this.getExObjListAtom().getLength());
		ros.writeBytes(this.getExObjListAtom().getRawdata());
	}
	
}
