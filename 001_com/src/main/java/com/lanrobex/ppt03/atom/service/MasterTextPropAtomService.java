/*
 * Copies one record through unparsed: read takes a header of two shorts and an int, then as many
 * body bytes as that int says, and write emits the header and those bytes as stored.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.MasterTextPropAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class MasterTextPropAtomService extends RecordAtomService {

	private MasterTextPropAtom masterTextPropAtom;

	public MasterTextPropAtom getMasterTextPropAtom() {
		return masterTextPropAtom;
	}

	public void setMasterTextPropAtom(MasterTextPropAtom masterTextPropAtom) {
		this.masterTextPropAtom = masterTextPropAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		// A fresh atom on every read, so a later read replaces the earlier one instead of mixing
		// its fields with old ones.
		masterTextPropAtom = new MasterTextPropAtom();
		masterTextPropAtom.setProperty(ris.readShort());
		masterTextPropAtom.setType(ris.readShort());
		masterTextPropAtom.setLength(ris.readInt());
		masterTextPropAtom.setRawdata(ris.readBytes(masterTextPropAtom
				.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		// Needs an atom from read or the setter first; while the field is still null this call
		// throws NullPointerException.
		ros.writeShort(getMasterTextPropAtom().getProperty());
		ros.writeShort(getMasterTextPropAtom().getType());
		ros.writeInt(getMasterTextPropAtom().getLength());
		ros.writeBytes(getMasterTextPropAtom().getRawdata());
	}

}
