/*
 * Reads a record into a header and an undecoded body, and write replays that header and body in
 * the same order. write works on whatever record the field holds, whether it came from read or
 * from setGRatioAtom.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.GRatioAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class GRatioAtomService extends RecordAtomService {

	private GRatioAtom  gRatioAtom;

	public GRatioAtom getGRatioAtom() {
		return gRatioAtom;
	}

	public void setGRatioAtom(GRatioAtom ratioAtom) {
		gRatioAtom = ratioAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		gRatioAtom = new GRatioAtom();

		gRatioAtom.setProperty(ris.readShort());
		gRatioAtom.setType(ris.readShort());
		gRatioAtom.setLength(ris.readInt());
		// The stream advances by exactly the stored length, so the header must be read first.
		gRatioAtom.setRawdata(ris.readBytes(gRatioAtom.getLength()));
		
	}
	
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getGRatioAtom().getProperty());
		ros.writeShort(this.getGRatioAtom().getType());
		ros.writeInt(this.getGRatioAtom().getLength());
		ros.writeBytes(this.getGRatioAtom().getRawdata());
	}
	
}
