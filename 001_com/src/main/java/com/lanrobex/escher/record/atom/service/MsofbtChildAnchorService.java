/*
 * Reads and writes a child anchor atom: the 8-byte record header followed by four int coordinates
 * (dx1, dy1, dx2, dy2). read builds a new atom in the inherited atom field, write emits the same
 * fields from whatever atom is held, and setAtom accepts only a matching type.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.atom.MsofbtChildAnchor;
import com.lanrobex.escher.record.service.EscherRecordAtomService;

import java.io.IOException;

public class MsofbtChildAnchorService extends EscherRecordAtomService{

	@Override
	public void read(EscherInputStream eis) throws IOException {
		atom = new MsofbtChildAnchor();
		// Read the common headers for all records
		atom.setProperty(eis.readShort());
		atom.setType(eis.readShort());
        int length = eis.readInt();
        // The length is stored but does not size the read: exactly 16 bytes of coordinates are
        // read whatever length says.
        atom.setLength(length);
        
		((MsofbtChildAnchor)atom).setDx1(eis.readInt());
		((MsofbtChildAnchor)atom).setDy1(eis.readInt());
		((MsofbtChildAnchor)atom).setDx2(eis.readInt());
		((MsofbtChildAnchor)atom).setDy2(eis.readInt());

	}

	@Override
	public void write(EscherOutputStream eos) throws IOException {

	    eos.writeShort(atom.getProperty());
	    eos.writeShort(atom.getType());
	    // The stored length is written back as is and is not derived from the four ints.
	    eos.writeInt(atom.getLength());

	    eos.writeInt(((MsofbtChildAnchor)atom).getDx1());
	    eos.writeInt(((MsofbtChildAnchor)atom).getDy1());
	    eos.writeInt(((MsofbtChildAnchor)atom).getDx2());
	    eos.writeInt(((MsofbtChildAnchor)atom).getDy2());
	}

	@Override
	public MsofbtChildAnchor getAtom() {
		return (MsofbtChildAnchor)atom;
	}

	@Override
	public void setAtom(EscherRecordAtom atom) {
		// record type 0xF00F
		if(atom.getType() == MsofbtChildAnchor.TYPE)
			this.atom = atom;
	}

}
