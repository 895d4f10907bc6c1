/*
 * Reads a default-ruler record into a DefaultRulerAtom and writes it back unchanged: property,
 * type and length come from the header, and the following length bytes are kept as rawdata without
 * interpretation.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.DefaultRulerAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class DefaultRulerAtomService extends RecordAtomService {
	private DefaultRulerAtom defaultRulerAtom;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		defaultRulerAtom = new DefaultRulerAtom();
		defaultRulerAtom.setProperty(ris.readShort());
		defaultRulerAtom.setType(ris.readShort());
		defaultRulerAtom.setLength(ris.readInt());
		defaultRulerAtom.setRawdata(ris.readBytes(defaultRulerAtom.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getDefaultRulerAtom().getProperty());
		ros.writeShort(this.getDefaultRulerAtom().getType());
		ros.writeInt(this.getDefaultRulerAtom().getLength());
		// Rawdata is written as stored; its array size and the stored length are written
		// independently, so keep them equal when replacing the body.
		ros.writeBytes(this.getDefaultRulerAtom().getRawdata());
	}

	public DefaultRulerAtom getDefaultRulerAtom() {
		return defaultRulerAtom;
	}

	public void setDefaultRulerAtom(DefaultRulerAtom defaultRulerAtom) {
		this.defaultRulerAtom = defaultRulerAtom;
	}

}
