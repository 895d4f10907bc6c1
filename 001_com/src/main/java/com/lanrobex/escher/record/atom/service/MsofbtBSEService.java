/*
 * Reads and writes a BSE atom as a fixed 36-byte body after the 8-byte record header, with any
 * bytes beyond those kept as opaque trailing data. read builds a new atom in the inherited atom
 * field, and write emits the same fields in the same order from whatever atom that field holds.
 * setAtom accepts only an atom whose type matches.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.atom.MsofbtBSE;
import com.lanrobex.escher.record.service.EscherRecordAtomService;

import java.io.IOException;

public class MsofbtBSEService extends EscherRecordAtomService{

	@Override
	public void read(EscherInputStream eis) throws IOException{
		// The fixed fields add up to 1+1+16+2+4+4+4+1+1+1+1 = 36 bytes, so the trailing data is
		// length - 36 bytes. A length of 40 leaves 4 trailing bytes, and a length of 36 leaves
		// none.
		atom = new MsofbtBSE();
		((MsofbtBSE)atom).setProperty(eis.readShort());
		((MsofbtBSE)atom).setType(eis.readShort());
		((MsofbtBSE)atom).setLength(eis.readInt());
		((MsofbtBSE)atom).setBlipTypeWin32(eis.readByte());
		((MsofbtBSE)atom).setBlipTypeMacOS(eis.readByte());
		((MsofbtBSE)atom).setUid(eis.readBytes(16));
		((MsofbtBSE)atom).setTag(eis.readShort());
		((MsofbtBSE)atom).setSize(eis.readInt());
		((MsofbtBSE)atom).setRef(eis.readInt());
		((MsofbtBSE)atom).setOffset(eis.readInt());
		((MsofbtBSE)atom).setUsage(eis.readByte());
		((MsofbtBSE)atom).setName(eis.readByte());
		((MsofbtBSE)atom).setUnused2(eis.readByte());
		((MsofbtBSE)atom).setUnused3(eis.readByte());		
		((MsofbtBSE)atom).setRemainingData(eis.readBytes(atom.getLength()-36));
		
	}
	

	@Override
	public void write(EscherOutputStream eos) throws IOException{
		eos.writeShort(((MsofbtBSE)atom).getProperty());
		eos.writeShort(((MsofbtBSE)atom).getType());
		// The stored length is written as is and is not recomputed, so any change to the trailing
		// data or the uid array must keep the length consistent.
		eos.writeInt(((MsofbtBSE)atom).getLength());
		eos.writeByte(((MsofbtBSE)atom).getBlipTypeWin32());
		eos.writeByte(((MsofbtBSE)atom).getBlipTypeMacOS());
		// Exactly 16 bytes were read for the uid, and the array is written back whole at whatever
		// size it has.
		eos.writeBytes(((MsofbtBSE)atom).getUid());
		eos.writeShort(((MsofbtBSE)atom).getTag());
		eos.writeInt(((MsofbtBSE)atom).getSize());
		eos.writeInt(((MsofbtBSE)atom).getRef());
		eos.writeInt(((MsofbtBSE)atom).getOffset());
		eos.writeByte(((MsofbtBSE)atom).getUsage());
		eos.writeByte(((MsofbtBSE)atom).getName());
		eos.writeByte(((MsofbtBSE)atom).getUnused2());
		eos.writeByte(((MsofbtBSE)atom).getUnused3());
		eos.writeBytes(((MsofbtBSE)atom).getRemainingData());
	}


	@Override
	public MsofbtBSE getAtom() {
		return (MsofbtBSE)atom;
	}


	@Override
	public void setAtom(EscherRecordAtom atom) {
		// record type 0xF007
		if(atom.getType() == MsofbtBSE.TYPE)
			this.atom = atom;
	}

}
