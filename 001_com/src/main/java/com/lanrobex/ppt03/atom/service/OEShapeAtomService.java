/*
 * Passes one record through without parsing its body: read captures the two-short, one-int header
 * and the length-sized body as raw bytes, and write emits them back in that order.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.OEShapeAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class OEShapeAtomService extends RecordAtomService {

	private OEShapeAtom oEShapeAtom;

	public OEShapeAtom getOEShapeAtom() {
		return oEShapeAtom;
	}

	public void setoEShapeAtom(OEShapeAtom oEShapeAtom) {
		this.oEShapeAtom = oEShapeAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		oEShapeAtom = new OEShapeAtom();
		oEShapeAtom.setProperty(ris.readShort());
		oEShapeAtom.setType(ris.readShort());
		oEShapeAtom.setLength(ris.readInt());
		oEShapeAtom.setRawdata(ris.readBytes(oEShapeAtom.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		// Write order mirrors read order; changing one without the other breaks a read-then-write
		// round trip.
		ros.writeShort(getOEShapeAtom().getProperty());
		ros.writeShort(getOEShapeAtom().getType());
		ros.writeInt(getOEShapeAtom().getLength());
		ros.writeBytes(getOEShapeAtom().getRawdata());
	}

}
