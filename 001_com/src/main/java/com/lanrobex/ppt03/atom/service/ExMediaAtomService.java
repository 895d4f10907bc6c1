/*
 * Handles one record whose body is not interpreted. read builds a fresh record object from the
 * header fields and the raw body. write serializes whatever record the field holds at that time,
 * including one passed in through the setter.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.ExMediaAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class ExMediaAtomService extends RecordAtomService{

	private ExMediaAtom exMediaAtom;
		
	public ExMediaAtom getExMediaAtom() {
		return exMediaAtom;
	}

	public void setExMediaAtom(ExMediaAtom exMediaAtom) {
		this.exMediaAtom = exMediaAtom;
	}


	@Override
	public void read(RecordInputStream ris) throws IOException {
		exMediaAtom = new ExMediaAtom();
		
		exMediaAtom.setProperty(ris.readShort());
		exMediaAtom.setType(ris.readShort());
		exMediaAtom.setLength(ris.readInt());
		// The body size is the length field as read, so the whole record spans that length plus
		// the 8 header bytes.
		exMediaAtom.setRawdata(ris.readBytes((exMediaAtom.getLength()))); 
		
	}

	/**
	 * The output order matches read's input order, and that match is what lets the result be
	 * parsed again by this same read.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getExMediaAtom().getProperty());
		ros.writeShort(this.getExMediaAtom().getType());
		ros.writeInt(this.getExMediaAtom().getLength());
		ros.writeBytes(this.getExMediaAtom().getRawdata());
	}

}
