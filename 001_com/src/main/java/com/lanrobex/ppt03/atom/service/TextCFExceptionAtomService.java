/*
 * Reads a record whose body is one character-style run. After the header, a CharacterRunService
 * reads the rest from the same stream, and the atom keeps that service so it can write the run
 * back.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.TextCFExceptionAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

import com.lanrobex.ppt03.run.record.service.CharacterRunService;

public class TextCFExceptionAtomService extends RecordAtomService {
	private TextCFExceptionAtom textCFExceptionAtom;

	public TextCFExceptionAtom getTextCFExceptionAtom() {
		return textCFExceptionAtom;
	}

	public void setTextCFExceptionAtom(TextCFExceptionAtom textCFExceptionAtom) {
		this.textCFExceptionAtom = textCFExceptionAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		textCFExceptionAtom = new TextCFExceptionAtom();
		textCFExceptionAtom.setProperty(ris.readShort());
		textCFExceptionAtom.setType(ris.readShort());
		textCFExceptionAtom.setLength(ris.readInt());
		// The run reads from the stream's current offset, so the three header fields have to be
		// read first.
		CharacterRunService run = new CharacterRunService();
		run.read(ris);
		textCFExceptionAtom.setCharacterRunService(run);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(textCFExceptionAtom.getProperty());
		ros.writeShort(textCFExceptionAtom.getType());
		// The length written is the one read, not recounted from the run, so it matches only while
		// the run writes as many bytes as it read.
		ros.writeInt(textCFExceptionAtom.getLength());
		textCFExceptionAtom.getCharacterRunService().write(ros);
	}
}
