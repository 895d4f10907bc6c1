/*
 * Round-trips an ex-control record without interpreting it: read creates a new ExControlAtom from
 * the header and keeps the following length bytes as rawdata, and write replays property, type,
 * length and rawdata in that order.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.ExControlAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class ExControlAtomService extends RecordAtomService {
	private ExControlAtom exControlAtom;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		exControlAtom = new ExControlAtom();
		exControlAtom.setProperty(ris.readShort());
		exControlAtom.setType(ris.readShort());
		exControlAtom.setLength(ris.readInt());
		exControlAtom.setRawdata(ris.readBytes(exControlAtom.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getExControlAtom().getProperty());
		ros.writeShort(this.getExControlAtom().getType());
		ros.writeInt(this.getExControlAtom().getLength());
		ros.writeBytes(this.getExControlAtom().getRawdata());

	}

	public ExControlAtom getExControlAtom() {
		return exControlAtom;
	}

	public void setExControlAtom(ExControlAtom exControlAtom) {
		// Replacing the atom here changes what the next write emits; a later read discards it in
		// favour of a new one.
		this.exControlAtom = exControlAtom;
	}

}
