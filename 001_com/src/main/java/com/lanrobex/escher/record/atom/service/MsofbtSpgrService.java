/*
 * Reads and writes a group-rectangle record as MsofbtSpgr: the 8-byte header followed by four
 * 4-byte ints, x1, y1, x2 and y2, in the same order on both paths.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.atom.MsofbtSpgr;
import com.lanrobex.escher.record.service.EscherRecordAtomService;

import java.io.IOException;

public class MsofbtSpgrService extends EscherRecordAtomService{

	@Override
	public void read(EscherInputStream eis) throws IOException {
		atom = new MsofbtSpgr();
		atom.setProperty(eis.readShort());
		atom.setType(eis.readShort());
		// Each read builds a new atom and discards any atom set before.
		atom.setLength(eis.readInt());
		((MsofbtSpgr)atom).setRectX1(eis.readInt());
		((MsofbtSpgr)atom).setRectY1(eis.readInt());
		((MsofbtSpgr)atom).setRectX2(eis.readInt());
		((MsofbtSpgr)atom).setRectY2(eis.readInt());
	}

	@Override
	public void write(EscherOutputStream eos) throws IOException {
		eos.writeShort(atom.getProperty());
		eos.writeShort(atom.getType());
		// The length comes from the stored header, not from the 16 bytes written after it.
		eos.writeInt(atom.getLength());
		eos.writeInt(((MsofbtSpgr)atom).getRectX1());
		eos.writeInt(((MsofbtSpgr)atom).getRectY1());
		eos.writeInt(((MsofbtSpgr)atom).getRectX2());
		eos.writeInt(((MsofbtSpgr)atom).getRectY2());		
	}

	@Override
	public MsofbtSpgr getAtom() {
		return (MsofbtSpgr) atom;
	}

	@Override
	public void setAtom(EscherRecordAtom atom) {
		// Atoms of another type are ignored and the previous atom stays.
		if(atom.getType() == MsofbtSpgr.TYPE){
			this.atom = atom;
		}	
	}

}
