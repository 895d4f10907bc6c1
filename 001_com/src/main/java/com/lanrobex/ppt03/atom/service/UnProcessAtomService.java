/*
 * Keeps any record whose body is not decoded as raw bytes. Read copies the header and exactly the
 * header's length of body bytes, and write puts them back unchanged.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.UnProcessAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class UnProcessAtomService extends RecordAtomService {
	private UnProcessAtom unProcessAtom;

	public UnProcessAtom getUnProcessAtom() {
		return unProcessAtom;
	}

	public void setUnProcessAtom(UnProcessAtom unProcessAtom) {
		this.unProcessAtom = unProcessAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		unProcessAtom = new UnProcessAtom();
		unProcessAtom.setProperty(ris.readShort());
		unProcessAtom.setType(ris.readShort());
		unProcessAtom.setLength(ris.readInt());
		unProcessAtom.setRawdata(ris.readBytes(unProcessAtom.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(unProcessAtom.getProperty());
		ros.writeShort(unProcessAtom.getType());
		ros.writeInt(unProcessAtom.getLength());
		// The length written is the stored one, not the raw data's size, so the two must be set
		// together when the body is replaced.
		ros.writeBytes(unProcessAtom.getRawdata());
	}
}
