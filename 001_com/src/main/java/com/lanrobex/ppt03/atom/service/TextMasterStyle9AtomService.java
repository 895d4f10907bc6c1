package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.TextMasterStyle9Atom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

/**
 * The extended master styles; the slides are drawn without them, so the body (its first short the
 * number of levels) is kept as it was read and written back unchanged.
 */
public class TextMasterStyle9AtomService extends RecordAtomService {
	private TextMasterStyle9Atom textMasterStyle9Atom;

	public TextMasterStyle9Atom getTextMasterStyle9Atom() {
		return textMasterStyle9Atom;
	}

	public void setTextMasterStyle9Atom(TextMasterStyle9Atom textMasterStyle9Atom) {
		this.textMasterStyle9Atom = textMasterStyle9Atom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		textMasterStyle9Atom = new TextMasterStyle9Atom();
		textMasterStyle9Atom.setProperty(ris.readShort());
		textMasterStyle9Atom.setType(ris.readShort());
		textMasterStyle9Atom.setLength(ris.readInt());
		byte[] body = ris.readBytes(textMasterStyle9Atom.getLength());
		textMasterStyle9Atom.setRawdata(body);
		if (body.length >= 2) {
			textMasterStyle9Atom.setLevel(RecordInputStream.getShort(body, 0));
		}
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(textMasterStyle9Atom.getProperty());
		ros.writeShort(textMasterStyle9Atom.getType());
		ros.writeInt(textMasterStyle9Atom.getRawdata().length);
		ros.writeBytes(textMasterStyle9Atom.getRawdata());
	}
}
