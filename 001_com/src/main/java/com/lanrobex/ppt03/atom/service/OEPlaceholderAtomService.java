/*
 * Copies one record through unparsed: read stores the header of two shorts and an int plus a body
 * of exactly the stated length, and write replays them byte for byte.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.OEPlaceholderAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class OEPlaceholderAtomService extends RecordAtomService {

	private OEPlaceholderAtom oEPlaceholderAtom;

	public OEPlaceholderAtom getOEPlaceholderAtom() {
		return oEPlaceholderAtom;
	}

	public void setoEPlaceholderAtom(OEPlaceholderAtom oEPlaceholderAtom) {
		this.oEPlaceholderAtom = oEPlaceholderAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		// Read assigns the field directly instead of going through setoEPlaceholderAtom, replacing
		// any atom set earlier.
		oEPlaceholderAtom = new OEPlaceholderAtom();
		oEPlaceholderAtom.setProperty(ris.readShort());
		oEPlaceholderAtom.setType(ris.readShort());
		oEPlaceholderAtom.setLength(ris.readInt());
		oEPlaceholderAtom.setRawdata(ris.readBytes(oEPlaceholderAtom
				.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		// Fails with NullPointerException unless read or the setter ran first.
		ros.writeShort(getOEPlaceholderAtom().getProperty());
		ros.writeShort(getOEPlaceholderAtom().getType());
		ros.writeInt(getOEPlaceholderAtom().getLength());
		ros.writeBytes(getOEPlaceholderAtom().getRawdata());
	}

}
