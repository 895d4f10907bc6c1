/*
 * Reads and writes a shape record as MsofbtSp: an 8-byte header followed by the shape id and the
 * flags, each a 4-byte int.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.atom.MsofbtSp;
import com.lanrobex.escher.record.service.EscherRecordAtomService;

import java.io.IOException;

public class MsofbtSpService extends EscherRecordAtomService{

	@Override
	public void read(EscherInputStream eis) throws IOException {
		atom = new MsofbtSp();
		atom.setProperty(eis.readShort());
		atom.setType(eis.readShort());
		atom.setLength(eis.readInt());
		((MsofbtSp)atom).setShapeId(eis.readInt());
		((MsofbtSp)atom).setFlags(eis.readInt());
	}

	@Override
	public void write(EscherOutputStream eos) throws IOException {
		eos.writeShort(atom.getProperty());
		eos.writeShort(atom.getType());
		// The stored length is written back as is, not recomputed from the two fields.
		eos.writeInt(atom.getLength());
		eos.writeInt(((MsofbtSp)atom).getShapeId());
		eos.writeInt(((MsofbtSp)atom).getFlags());		
	}

	@Override
	public MsofbtSp getAtom() {
		return (MsofbtSp) atom;
	}

	@Override
	public void setAtom(EscherRecordAtom atom) {
		// An atom of any other type is ignored, and the current one stays in place.
		if(atom.getType() == MsofbtSp.TYPE){
			this.atom = atom;
		}	
	}
}
