/*
 * Copies one record in and out without decoding its body. read fills a new object with property,
 * type, length and the raw bytes. write emits them in that order, so read followed by write
 * reproduces the input.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.ExObjRefAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class ExObjRefAtomService extends RecordAtomService{

	private ExObjRefAtom exObjRefAtom; 

	public ExObjRefAtom getExObjRefAtom() {
		return exObjRefAtom;
	}

	public void setExObjRefAtom(ExObjRefAtom exObjRefAtom) {
		this.exObjRefAtom = exObjRefAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		exObjRefAtom  = new ExObjRefAtom();
		
		exObjRefAtom.setProperty(ris.readShort());
		exObjRefAtom.setType(ris.readShort());
		exObjRefAtom.setLength(ris.readInt());
		// For a length of 8, this takes the next 8 bytes, so the record occupies 16 bytes of the
		// stream in total.
		exObjRefAtom.setRawdata(ris.readBytes(exObjRefAtom.getLength())); 
	}

	/**
	 * Needs a record in the field, from read or setExObjRefAtom, before it is called.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getExObjRefAtom().getProperty());
		ros.writeShort(this.getExObjRefAtom().getType());
		ros.writeInt(this.getExObjRefAtom().getLength());
		ros.writeBytes(this.getExObjRefAtom().getRawdata());
	}
	
}
