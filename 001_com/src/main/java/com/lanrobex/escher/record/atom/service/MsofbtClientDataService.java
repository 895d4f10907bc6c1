/*
 * Reads and writes a client data atom whose whole body is an opaque byte array after the 8-byte
 * record header. read builds a new atom, write emits the header and the bytes from the held atom,
 * and setAtom accepts only a matching type.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.atom.MsofbtClientData;
import com.lanrobex.escher.record.service.EscherRecordAtomService;

import java.io.IOException;

public class MsofbtClientDataService extends EscherRecordAtomService{

	@Override
	public void read(EscherInputStream eis) throws IOException {
		atom = new MsofbtClientData();
		// Read the common headers for all records
		atom.setProperty(eis.readShort());
		atom.setType(eis.readShort());
        int length = eis.readInt();
        atom.setLength(length);

        // A zero length gives an empty array without a read, so write always has a non-null array
        // to emit.
        if (length != 0) {
        	((MsofbtClientData)atom).setRemainingData(eis.readBytes(length));
        } else {
        	byte[] remaining = new byte[0];
        	((MsofbtClientData)atom).setRemainingData(remaining);
        }

	}
	
	@Override
	public void write(EscherOutputStream eos) throws IOException {
	    eos.writeShort(atom.getProperty());
	    eos.writeShort(atom.getType());
	    // The stored length is written, not the array's length, so the two must be kept equal when
	    // the data is replaced.
	    eos.writeInt(atom.getLength());
	    eos.writeBytes(((MsofbtClientData)atom).getRemainingData());
	}

	@Override
	public MsofbtClientData getAtom() {
		return (MsofbtClientData)atom;
	}

	@Override
	public void setAtom(EscherRecordAtom atom) {
		// record type 0xF011
		if(atom.getType() == MsofbtClientData.TYPE)
			this.atom = atom;
	}

}
