/*
 * Reads a record whose body is one paragraph-style run. After the header, a ParagraphRunService
 * reads the body from the same stream, and the atom holds that service so write can hand the
 * output stream back to it.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.TextPFExceptionAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

import com.lanrobex.ppt03.run.record.service.ParagraphRunService;

public class TextPFExceptionAtomService extends RecordAtomService {
	private TextPFExceptionAtom textPFExceptionAtom;

	public TextPFExceptionAtom getTextPFExceptionAtom() {
		return textPFExceptionAtom;
	}

	public void setTextPFExceptionAtom(TextPFExceptionAtom textPFExceptionAtom) {
		this.textPFExceptionAtom = textPFExceptionAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		textPFExceptionAtom = new TextPFExceptionAtom();
		textPFExceptionAtom.setProperty(ris.readShort());
		textPFExceptionAtom.setType(ris.readShort());
		textPFExceptionAtom.setLength(ris.readInt());
		// the indent level that starts the body is reserved here; the run reads it as its own
		ParagraphRunService run = new ParagraphRunService();
		// Reading starts right after the 8-byte header, so the header reads above must come first.
		run.read(ris);
		textPFExceptionAtom.setRun(run);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(textPFExceptionAtom.getProperty());
		ros.writeShort(textPFExceptionAtom.getType());
		// The stored length is written as it was read, and the run writes its own bytes after it.
		ros.writeInt(textPFExceptionAtom.getLength());
		textPFExceptionAtom.getRun().write(ros);
	}
}
