/*
 * Reads a record whose body begins with one int index, keeping the body both as raw bytes and as
 * that index, and writes the header followed by the index alone, so editing the index through the
 * atom changes the output.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.OutlineTextRefAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class OutlineTextRefAtomService extends RecordAtomService {

	private OutlineTextRefAtom outlineTextRefAtom;

	public OutlineTextRefAtom getOutlineTextRefAtom() {
		return outlineTextRefAtom;
	}

	public void setOutlineTextRefAtom(
			OutlineTextRefAtom outlineTextRefAtom) {
		this.outlineTextRefAtom = outlineTextRefAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		outlineTextRefAtom = new OutlineTextRefAtom();
		outlineTextRefAtom.setProperty(ris.readShort());
		outlineTextRefAtom.setType(ris.readShort());
		outlineTextRefAtom.setLength(ris.readInt());
		outlineTextRefAtom.setRawdata(ris.readBytes(outlineTextRefAtom
				.getLength()));
		// rewind to parse the fields of the record body
		ris.offset -= outlineTextRefAtom.getLength();

		// Parses the first 4 bytes of the body again, starting where the body began after the
		// rewind.
		outlineTextRefAtom.setIndex(ris.readInt());

		setOutlineTextRefAtom(outlineTextRefAtom);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(getOutlineTextRefAtom().getProperty());
		ros.writeShort(getOutlineTextRefAtom().getType());
		// Write order matches read: two shorts, an int, then the index.
		ros.writeInt(getOutlineTextRefAtom().getLength());

		ros.writeInt(getOutlineTextRefAtom().getIndex());
	}

}
