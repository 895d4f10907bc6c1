/*
 * Reads one record into a BlipEntityAtom: a header of two shorts and an int, followed by a body
 * whose size is the header's length, kept unparsed as raw bytes.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.BlipEntityAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class BlipEntityAtomService extends RecordAtomService {
	private BlipEntityAtom blipEntityAtom;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		blipEntityAtom = new BlipEntityAtom();
		blipEntityAtom.setProperty(ris.readShort());
		blipEntityAtom.setType(ris.readShort());
		blipEntityAtom.setLength(ris.readInt());
		// The length must already be set at this point because it sizes the body slice.
		blipEntityAtom.setRawdata(ris.readBytes(blipEntityAtom.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
	}

	public BlipEntityAtom getBlipEntityAtom() {
		return blipEntityAtom;
	}

	public void setBlipEntityAtom(BlipEntityAtom blipEntityAtom) {
		this.blipEntityAtom = blipEntityAtom;
	}

}
