package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.atom.record.TextAtom;
import com.lanrobex.ppt03.atom.record.TextCharsAtom;
import com.lanrobex.ppt03.io.RecordInputStream;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class TextCharsAtomService extends TextAtomService {
	private TextCharsAtom textCharsAtom;

	public TextCharsAtom getTextCharsAtom() {
		return textCharsAtom;
	}

	public void setTextCharsAtom(TextCharsAtom textCharsAtom) {
		this.textCharsAtom = textCharsAtom;
	}

	@Override
	protected TextAtom getTextAtom() {
		return textCharsAtom;
	}

	@Override
	protected Charset getCharset() {
		return StandardCharsets.UTF_16LE;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		textCharsAtom = new TextCharsAtom();
		readInto(textCharsAtom, ris);
	}
}
