/*
 * Carries one record through as a header plus raw body: read fills a new object from property,
 * type, length and the body bytes, and write emits the same values back in the same order for the
 * record in the field.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.GPointAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class GPointAtomService extends RecordAtomService {

	private GPointAtom  gPointAtom;

	public GPointAtom getGPointAtom() {
		return gPointAtom;
	}

	public void setGPointAtom(GPointAtom pointAtom) {
		gPointAtom = pointAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		gPointAtom = new GPointAtom();

		gPointAtom.setProperty(ris.readShort());
		gPointAtom.setType(ris.readShort());
		gPointAtom.setLength(ris.readInt());
		// The body size is the header's length value, so a length of 12 makes the record 20 bytes
		// long.
		gPointAtom.setRawdata(ris.readBytes(gPointAtom.getLength()));
		
	}
	
	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getGPointAtom().getProperty());
		ros.writeShort(this.getGPointAtom().getType());
		ros.writeInt(this.getGPointAtom().getLength());
		ros.writeBytes(this.getGPointAtom().getRawdata());
	}
	
}
