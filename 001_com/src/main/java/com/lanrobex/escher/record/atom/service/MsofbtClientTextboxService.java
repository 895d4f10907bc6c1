/*
 * Reads and writes a client textbox atom whose body is a single opaque byte array after the 8-byte
 * record header. read builds a new atom, write emits it from the held atom, and setAtom accepts
 * only a matching type.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.atom.MsofbtClientTextbox;
import com.lanrobex.escher.record.service.EscherRecordAtomService;

import java.io.IOException;

public class MsofbtClientTextboxService extends EscherRecordAtomService{

	@Override
	public void read(EscherInputStream eis) throws IOException {
		atom = new MsofbtClientTextbox();
		// Read the common headers for all records
		atom.setProperty(eis.readShort());
		atom.setType(eis.readShort());
        int length = eis.readInt();
        atom.setLength(length);
        ((MsofbtClientTextbox)atom).setData(eis.readBytes(length));
	}

	@Override
	public void write(EscherOutputStream eos) throws IOException {
		eos.writeShort(atom.getProperty());
	    eos.writeShort(atom.getType());
	    
	    // The length is recomputed from the data array rather than taken from the stored length,
	    // so replacing the data keeps the header consistent. The stored length from read is not
	    // used here.
	    eos.writeInt(((MsofbtClientTextbox)atom).getData().length);
	    eos.writeBytes(((MsofbtClientTextbox)atom).getData());
	}

	@Override
	public MsofbtClientTextbox getAtom() {
		return (MsofbtClientTextbox)atom;
	}

	@Override
	public void setAtom(EscherRecordAtom atom) {
		// record type 0xF00D
		if(atom.getType() == MsofbtClientTextbox.TYPE)
			this.atom = atom;
	}
	
}
