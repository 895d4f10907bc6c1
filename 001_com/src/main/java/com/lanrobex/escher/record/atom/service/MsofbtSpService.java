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
		((MsofbtSp)atom).setField_1_shapeId(eis.readInt());
		((MsofbtSp)atom).setField_2_flags(eis.readInt());
	}

	@Override
	public void write(EscherOutputStream eos) throws IOException {
		eos.writeShort(atom.getProperty());
		eos.writeShort(atom.getType());
		eos.writeInt(atom.getLength());
		eos.writeInt(((MsofbtSp)atom).getField_1_shapeId());
		eos.writeInt(((MsofbtSp)atom).getField_2_flags());		
	}

	@Override
	public MsofbtSp getAtom() {
		return (MsofbtSp) atom;
	}

	@Override
	public void setAtom(EscherRecordAtom atom) {
		if(atom.getType() == -4086){
			this.atom = atom;
		}	
	}
}
