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
		atom.setLength(eis.readInt());
		((MsofbtSpgr)atom).setField_1_rectX1(eis.readInt());
		((MsofbtSpgr)atom).setField_2_rectY1(eis.readInt());
		((MsofbtSpgr)atom).setField_3_rectX2(eis.readInt());
		((MsofbtSpgr)atom).setField_4_rectY2(eis.readInt());
	}

	@Override
	public void write(EscherOutputStream eos) throws IOException {
		eos.writeShort(atom.getProperty());
		eos.writeShort(atom.getType());
		eos.writeInt(atom.getLength());
		eos.writeInt(((MsofbtSpgr)atom).getField_1_rectX1());
		eos.writeInt(((MsofbtSpgr)atom).getField_2_rectY1());
		eos.writeInt(((MsofbtSpgr)atom).getField_3_rectX2());
		eos.writeInt(((MsofbtSpgr)atom).getField_4_rectY2());		
	}

	@Override
	public MsofbtSpgr getAtom() {
		return (MsofbtSpgr) atom;
	}

	@Override
	public void setAtom(EscherRecordAtom atom) {
		if(atom.getType() == -4087){
			this.atom = atom;
		}	
	}

}
