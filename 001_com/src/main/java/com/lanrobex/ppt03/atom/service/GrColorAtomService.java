/*
 * Handles a color record with no header: read takes four single bytes (red, green, blue, index)
 * and derives a flag from the index, and write emits the same four bytes back.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.GrColorAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class GrColorAtomService extends RecordAtomService{

	private GrColorAtom grColorAtom;

	public GrColorAtom getGrColorAtom() {
		return grColorAtom;
	}

	public void setGrColorAtom(GrColorAtom grColorAtom) {
		this.grColorAtom = grColorAtom;
	}
	
	@Override
	public void read(RecordInputStream ris) throws IOException {
		grColorAtom = new GrColorAtom();
		
		grColorAtom.setRed(ris.readByte());
		grColorAtom.setGreen(ris.readByte());
		grColorAtom.setBlue(ris.readByte());
		grColorAtom.setIndex(ris.readByte());
		// The flag is true for every index except 254; for example, index 0 gives true and 254
		// gives false. The flag is not written, so write depends only on the four bytes.
		grColorAtom.setSchemeColor(grColorAtom.getIndex()!=254); 
		
		
		
		this.setGrColorAtom(grColorAtom);
	}

	/**
	 * No header is written, matching read, which consumes exactly four bytes.
	 */
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeByte(getGrColorAtom().getRed());
		ros.writeByte(getGrColorAtom().getGreen());
		ros.writeByte(getGrColorAtom().getBlue());
		ros.writeByte(getGrColorAtom().getIndex());
		
	}

}
