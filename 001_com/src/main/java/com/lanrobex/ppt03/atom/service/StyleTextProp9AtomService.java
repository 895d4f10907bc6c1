/*
 * Carries a record's body as an opaque byte array. Read takes exactly the header's length in bytes
 * after the 8-byte header, and write puts the header and those bytes back in the same order.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.StyleTextProp9Atom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class StyleTextProp9AtomService extends RecordAtomService {
	private StyleTextProp9Atom styleTextProp9Atom;

	public StyleTextProp9Atom getStyleTextProp9Atom() {
		return styleTextProp9Atom;
	}

	public void setStyleTextProp9Atom(StyleTextProp9Atom styleTextProp9Atom) {
		this.styleTextProp9Atom = styleTextProp9Atom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		styleTextProp9Atom = new StyleTextProp9Atom();
		styleTextProp9Atom.setProperty(ris.readShort());
		styleTextProp9Atom.setType(ris.readShort());
		styleTextProp9Atom.setLength(ris.readInt());
		// the runs of this record are kept as they were read and written back unchanged
		styleTextProp9Atom.setRawdata(ris.readBytes(styleTextProp9Atom.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(styleTextProp9Atom.getProperty());
		ros.writeShort(styleTextProp9Atom.getType());
		// The header gets the stored length, not the raw data's size, so a caller that swaps the
		// raw data has to set the length along with it.
		ros.writeInt(styleTextProp9Atom.getLength());
		ros.writeBytes(styleTextProp9Atom.getRawdata());
	}
}
