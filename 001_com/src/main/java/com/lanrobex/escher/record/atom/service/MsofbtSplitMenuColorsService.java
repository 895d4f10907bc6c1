/*
 * Reads and writes a four-color record as MsofbtSplitMenuColors. After the 8-byte header come four
 * 4-byte ints stored as color1 to color4, and write emits them in the same order.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.atom.MsofbtSplitMenuColors;
import com.lanrobex.escher.record.service.EscherRecordAtomService;

import java.io.IOException;

public class MsofbtSplitMenuColorsService extends EscherRecordAtomService{

	@Override
	public void read(EscherInputStream eis) throws IOException {
		// Each read replaces the atom with a new one, dropping any atom set earlier.
		atom = new MsofbtSplitMenuColors();
		atom.setProperty(eis.readShort());
		atom.setType(eis.readShort());
		atom.setLength(eis.readInt());
		((MsofbtSplitMenuColors)atom).setColor1(eis.readInt());
		((MsofbtSplitMenuColors)atom).setColor2(eis.readInt());
		((MsofbtSplitMenuColors)atom).setColor3(eis.readInt());
		((MsofbtSplitMenuColors)atom).setColor4(eis.readInt());	
	}

	@Override
	public void write(EscherOutputStream eos) throws IOException {
		eos.writeShort(atom.getProperty());
		eos.writeShort(atom.getType());
		// The header length is written as it was read, not recomputed from the four ints.
		eos.writeInt(atom.getLength());
		eos.writeInt(((MsofbtSplitMenuColors)atom).getColor1());
		eos.writeInt(((MsofbtSplitMenuColors)atom).getColor2());
		eos.writeInt(((MsofbtSplitMenuColors)atom).getColor3());
		eos.writeInt(((MsofbtSplitMenuColors)atom).getColor4());	
	}

	@Override
	public MsofbtSplitMenuColors getAtom() {
		return (MsofbtSplitMenuColors) atom;
	}

	@Override
	public void setAtom(EscherRecordAtom atom) {
		// Only an atom whose type equals MsofbtSplitMenuColors.TYPE is accepted; any other leaves
		// the current atom in place.
		if(atom.getType() == MsofbtSplitMenuColors.TYPE){
			this.atom = atom;
		}			
	}
}
