/*
 * Copies one record through unchanged. read takes the header fields and a body sized by the length
 * field. write replays the header and body in that same order, so a record that is read and then
 * written comes out byte for byte the same.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.ExLinkAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class ExLinkAtomService extends RecordAtomService{

	private ExLinkAtom exLinkAtom;
	
	
	public ExLinkAtom getExLinkAtom() {
		return exLinkAtom;
	}


	public void setExLinkAtom(ExLinkAtom exLinkAtom) {
		this.exLinkAtom = exLinkAtom;
	}


	@Override
	public void read(RecordInputStream ris) throws IOException {
		exLinkAtom = new ExLinkAtom();
				
		exLinkAtom.setProperty(ris.readShort());
		exLinkAtom.setType(ris.readShort());
		exLinkAtom.setLength(ris.readInt());
		// The length read just above sets how far this advances; a length of 0 advances no further
		// than the header.
		exLinkAtom.setRawdata(ris.readBytes(exLinkAtom.getLength()));
		
	}

	/**
	 * Requires a record to be present, either built by read or supplied through setExLinkAtom.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getExLinkAtom().getProperty());
		ros.writeShort(this.getExLinkAtom().getType());
		ros.writeInt(this.getExLinkAtom().getLength());
		ros.writeBytes(this.getExLinkAtom().getRawdata());
	}

}
