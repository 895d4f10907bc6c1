/*
 * Copies one record through unparsed: read fills the header fields and keeps the body as raw bytes
 * of the stated length, and write emits them back in the same order.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.NormalViewSetInfoAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class NormalViewSetInfoAtomService extends RecordAtomService {

	private NormalViewSetInfoAtom normalViewSetInfoAtom;

	public NormalViewSetInfoAtom getNormalViewSetInfoAtom() {
		return normalViewSetInfoAtom;
	}

	public void setNormalViewSetInfoAtom(
			NormalViewSetInfoAtom normalViewSetInfoAtom) {
		this.normalViewSetInfoAtom = normalViewSetInfoAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		// An atom already handed to the setter is reused rather than replaced, so read overwrites
		// that caller's object in place and the caller sees the new values.
		if (normalViewSetInfoAtom == null) {
			normalViewSetInfoAtom = new NormalViewSetInfoAtom();
		}
		normalViewSetInfoAtom.setProperty(ris.readShort());
		normalViewSetInfoAtom.setType(ris.readShort());
		normalViewSetInfoAtom.setLength(ris.readInt());
		normalViewSetInfoAtom.setRawdata(ris.readBytes(normalViewSetInfoAtom
				.getLength()));

		setNormalViewSetInfoAtom(normalViewSetInfoAtom);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(getNormalViewSetInfoAtom().getProperty());
		ros.writeShort(getNormalViewSetInfoAtom().getType());
		ros.writeInt(getNormalViewSetInfoAtom().getLength());
		ros.writeBytes(getNormalViewSetInfoAtom().getRawdata());
	}

}
