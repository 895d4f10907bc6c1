/*
 * Reads and writes one record as raw bytes: a header of property, type and length, then exactly
 * length body bytes. write serializes the object that read created, and the setter can replace
 * that object before writing.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.ExHyperlinkAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class ExHyperlinkAtomService extends RecordAtomService{
	
	private ExHyperlinkAtom exHyperlinkAtom;

	
	public ExHyperlinkAtom getExHyperlinkAtom() {
		return exHyperlinkAtom;
	}


	public void setExHyperlinkAtom(ExHyperlinkAtom exHyperlinkAtom) {
		this.exHyperlinkAtom = exHyperlinkAtom;
	}


	@Override
	public void read(RecordInputStream ris) throws IOException {
		exHyperlinkAtom = new ExHyperlinkAtom();
		
		exHyperlinkAtom.setProperty(ris.readShort());
		exHyperlinkAtom.setType(ris.readShort());
		exHyperlinkAtom.setLength(ris.readInt());
		// For example, a stored length of 4 consumes 4 bytes after the 8-byte header, so read ends
		// 12 bytes past where it began.
		exHyperlinkAtom.setRawdata(ris.readBytes(exHyperlinkAtom.getLength()));
		
	}

	/**
	 * Header values are written as stored and not recomputed, so if the raw data is replaced, its
	 * length has to be set to match.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getExHyperlinkAtom().getProperty());
		ros.writeShort(this.getExHyperlinkAtom().getType());
		ros.writeInt(this.getExHyperlinkAtom().getLength());
		ros.writeBytes(this.getExHyperlinkAtom().getRawdata());
	}

}
