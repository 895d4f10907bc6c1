/*
 * Reads and writes a record whose body is a single 4-byte int, the text type, after the header's
 * short property, short type and int length. Write repeats the stored length and the fields in the
 * order they were read.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.TextHeaderAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class TextHeaderAtomService extends RecordAtomService {
	private TextHeaderAtom textHeaderAtom;

	public TextHeaderAtom getTextHeaderAtom() {
		return textHeaderAtom;
	}

	public void setTextHeaderAtom(TextHeaderAtom textHeaderAtom) {
		this.textHeaderAtom = textHeaderAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		textHeaderAtom = new TextHeaderAtom();
		textHeaderAtom.setProperty(ris.readShort());
		textHeaderAtom.setType(ris.readShort());
		textHeaderAtom.setLength(ris.readInt());
		// Nothing past these 4 bytes is read, whatever the header length says.
		textHeaderAtom.setTxType(ris.readInt());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(textHeaderAtom.getProperty());
		ros.writeShort(textHeaderAtom.getType());
		ros.writeInt(textHeaderAtom.getLength());
		ros.writeInt(textHeaderAtom.getTxType());
	}
}
