/*
 * Container record that parses every nested child record and keeps the OptionAtom children in a
 * separate array, in stream order. Writing emits the whole children array, so children that are
 * not options are still written.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class AtomList extends RecordContainer {
	private OptionAtom[] atoms;
	
	public AtomList() {
		setVersion((short)0x0F);
		setType((short)-3779);
		this.atoms = new OptionAtom[0];
	}
	
	public AtomList(byte[] data, int offset, int length) {
		readHeader(data, offset);
		// Here length counts the 8-byte header, so the children span length minus 8 bytes starting
		// just past it.
		this.children = BaseRecord.readChildren(data, offset + 8, length - 8);
		Vector<OptionAtom> atomVector = new Vector<OptionAtom>();
		for(int i = 0; i != this.children.length; ++i) {
			if(this.children[i] instanceof OptionAtom) {
				atomVector.add((OptionAtom)this.children[i]);
			}
		}
		this.atoms = atomVector.toArray(new OptionAtom[atomVector.size()]);
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeRecord(getVersion(), getType(), this.children, stream);
	}

}
