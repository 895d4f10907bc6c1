/*
 * Keeps records of any type as opaque bytes. read takes the 8-byte header and then exactly length
 * bytes of body, and write emits the header and body back unchanged.
 */
package com.lanrobex.escher.record.atom.service;

import com.lanrobex.escher.io.EscherInputStream;
import com.lanrobex.escher.io.EscherOutputStream;
import com.lanrobex.escher.record.EscherRecordAtom;
import com.lanrobex.escher.record.atom.UnknownEscherRecordAtom;
import com.lanrobex.escher.record.service.EscherRecordAtomService;

import java.io.IOException;

public class UnknownEscherRecordAtomService extends EscherRecordAtomService{
	
	@Override
	public EscherRecordAtom getAtom() {
		return atom;
	}
	
	@Override
	public void setAtom(EscherRecordAtom atom) {
		// Unlike the typed services, this one has no type check, so any atom is accepted.
		this.atom = atom;		
	}

	@Override
	public void read(EscherInputStream eis) throws IOException {
		atom = new UnknownEscherRecordAtom();
		atom.setProperty(eis.readShort());
		atom.setType(eis.readShort());
		atom.setLength(eis.readInt());
		// The body size comes straight from the header length field.
		atom.setData(eis.readBytes(atom.getLength()));
		
	}

	@Override
	public void write(EscherOutputStream eos) throws IOException {
		eos.writeShort(atom.getProperty());
		eos.writeShort(atom.getType());
		eos.writeInt(atom.getLength());
		eos.writeBytes(atom.getData());
	}
}
