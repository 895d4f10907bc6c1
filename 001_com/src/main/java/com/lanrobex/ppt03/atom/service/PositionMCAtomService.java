/*
 * Copies one record through unparsed: read keeps the header and a body of the stated length as raw
 * bytes, and write replays the header fields and those bytes in the same order.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.PositionMCAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class PositionMCAtomService extends RecordAtomService {

	private PositionMCAtom positionMCAtom;

	public PositionMCAtom getPositionMCAtom() {
		return positionMCAtom;
	}

	public void setPositionMCAtom(PositionMCAtom positionMCAtom) {
		this.positionMCAtom = positionMCAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		positionMCAtom = new PositionMCAtom();
		positionMCAtom.setProperty(ris.readShort());
		positionMCAtom.setType(ris.readShort());
		positionMCAtom.setLength(ris.readInt());
		// The body is consumed whole, so the stream is left at the start of whatever follows this
		// record.
		positionMCAtom.setRawdata(ris.readBytes(positionMCAtom.getLength()));

		setPositionMCAtom(positionMCAtom);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		// Needs an atom from read or the setter.
		ros.writeShort(getPositionMCAtom().getProperty());
		ros.writeShort(getPositionMCAtom().getType());
		ros.writeInt(getPositionMCAtom().getLength());
		ros.writeBytes(getPositionMCAtom().getRawdata());
	}

}
