/*
 * Reads and writes a record with three ints after the header: a storage reference, a macro flag
 * and a version, in that fixed order.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.VBAInfoAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class VBAInfoAtomService extends RecordAtomService {
	private VBAInfoAtom vBAInfoAtom;

	public VBAInfoAtom getvBAInfoAtom() {
		return vBAInfoAtom;
	}

	public void setvBAInfoAtom(VBAInfoAtom vBAInfoAtom) {
		this.vBAInfoAtom = vBAInfoAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		vBAInfoAtom = new VBAInfoAtom();
		vBAInfoAtom.setProperty(ris.readShort());
		vBAInfoAtom.setType(ris.readShort());
		vBAInfoAtom.setLength(ris.readInt());
		// The three ints are read in stream order, and write emits them in the same order. The
		// macro flag is kept as an int, not turned into a boolean, so any value round-trips.
		vBAInfoAtom.setObjStgDataRef(ris.readInt());
		vBAInfoAtom.setHasMacros(ris.readInt());
		vBAInfoAtom.setVersion(ris.readInt());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(vBAInfoAtom.getProperty());
		ros.writeShort(vBAInfoAtom.getType());
		ros.writeInt(vBAInfoAtom.getLength());
		ros.writeInt(vBAInfoAtom.getObjStgDataRef());
		ros.writeInt(vBAInfoAtom.getHasMacros());
		ros.writeInt(vBAInfoAtom.getVersion());
	}
}
