package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.atom.record.TextAtom;
import com.lanrobex.ppt03.atom.record.TextBytesAtom;
import com.lanrobex.ppt03.io.RecordInputStream;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class TextBytesAtomService extends TextAtomService {
	private TextBytesAtom textBytesAtom;

	public TextBytesAtom getTextBytesAtom() {
		return textBytesAtom;
	}

	public void setTextBytesAtom(TextBytesAtom textBytesAtom) {
		this.textBytesAtom = textBytesAtom;
	}

	@Override
	protected TextAtom getTextAtom() {
		return textBytesAtom;
	}

	@Override
	protected Charset getCharset() {
		return StandardCharsets.ISO_8859_1;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		textBytesAtom = new TextBytesAtom();
		readInto(textBytesAtom, ris);
	}
}
