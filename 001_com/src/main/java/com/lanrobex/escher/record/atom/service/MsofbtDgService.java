/*
 * Reads and writes a drawing atom: the 8-byte record header followed by two ints, the shape count
 * and the last shape id. read builds a new atom, write emits the same fields from the held atom,
 * and setAtom accepts only a matching type.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.atom.MsofbtDg;
import com.lanrobex.escher.record.service.EscherRecordAtomService;

import java.io.IOException;

public class MsofbtDgService extends EscherRecordAtomService{

	@Override
	public void read(EscherInputStream eis) throws IOException {
		atom = new MsofbtDg();
		atom.setProperty(eis.readShort());
		atom.setType(eis.readShort());
		// The length is stored but not used to size the read: exactly two ints follow, and write
		// emits the stored length unchanged.
		atom.setLength(eis.readInt());
		((MsofbtDg)atom).setNumShapes(eis.readInt());
		((MsofbtDg)atom).setLastMSOSPID(eis.readInt());
		
	}

	@Override
	public void write(EscherOutputStream eos) throws IOException {
		eos.writeShort(atom.getProperty());
	    eos.writeShort(atom.getType());

	    eos.writeInt(atom.getLength());
	    eos.writeInt(((MsofbtDg)atom).getNumShapes());
	    eos.writeInt(((MsofbtDg)atom).getLastMSOSPID());
	}

	@Override
	public MsofbtDg getAtom() {
		return (MsofbtDg)atom;
	}

	@Override
	public void setAtom(EscherRecordAtom atom) {
		// record type 0xF008
		if(atom.getType() == MsofbtDg.TYPE)
			this.atom = atom;
	}

}
