/*
 * Reads and writes a record whose body is one 4-byte level after the common header: a short
 * property, a short type and an int length. Each read creates a new atom, and write needs one to
 * exist, either from read or from the setter.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.SrKinsokuAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class SrKinsokuAtomService extends RecordAtomService {
	private SrKinsokuAtom srKinsokuAtom;

	public SrKinsokuAtom getSrKinsokuAtom() {
		return srKinsokuAtom;
	}

	public void setSrKinsokuAtom(SrKinsokuAtom srKinsokuAtom) {
		this.srKinsokuAtom = srKinsokuAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		srKinsokuAtom = new SrKinsokuAtom();
		srKinsokuAtom.setProperty(ris.readShort());
		srKinsokuAtom.setType(ris.readShort());
		srKinsokuAtom.setLength(ris.readInt());
		srKinsokuAtom.setLevel(ris.readInt());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		// The stored length is written as it was read, not recounted from the body.
		ros.writeShort(srKinsokuAtom.getProperty());
		ros.writeShort(srKinsokuAtom.getType());
		ros.writeInt(srKinsokuAtom.getLength());
		ros.writeInt(srKinsokuAtom.getLevel());
	}
}
