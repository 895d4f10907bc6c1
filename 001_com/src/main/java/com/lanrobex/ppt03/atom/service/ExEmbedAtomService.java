/*
 * Round-trips one record as opaque data. read fills a new record object from a header of two
 * shorts and an int, then reads as many body bytes as that int gives. write emits the same four
 * values in the same order.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.ExEmbedAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class ExEmbedAtomService extends RecordAtomService{

	private ExEmbedAtom exEmbedAtom;
	
	@Override
	public void read(RecordInputStream ris) throws IOException {
		exEmbedAtom = new ExEmbedAtom();
		
		exEmbedAtom.setProperty(ris.readShort());
		exEmbedAtom.setType(ris.readShort());
		exEmbedAtom.setLength(ris.readInt());
		// The body is kept unparsed and written back unchanged, so the stored length has to match
		// the raw data size for the output header to describe the body correctly.
		exEmbedAtom.setRawdata(ris.readBytes(exEmbedAtom.getLength()));
		
	}	
	
	/**
	 * This dereferences the held record, so read or setExEmbedAtom must run first; otherwise the
	 * getter returns null and a NullPointerException follows.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getExEmbedAtom().getProperty());
		ros.writeShort(this.getExEmbedAtom().getType());
		ros.writeInt(this.getExEmbedAtom().getLength());
		ros.writeBytes(this.getExEmbedAtom().getRawdata());
	}
	
	public ExEmbedAtom getExEmbedAtom() {
		return exEmbedAtom;
	}

	public void setExEmbedAtom(ExEmbedAtom exEmbedAtom) {
		this.exEmbedAtom = exEmbedAtom;
	}

	
}
