/*
 * A text atom with one byte per character: ISO-8859-1 maps each byte to the char of the same
 * value, so a 5-byte body reads as 5 characters.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.atom.record.TextBytesAtom;

import java.nio.charset.StandardCharsets;

public class TextBytesAtomService extends TextAtomService<TextBytesAtom> {

	public TextBytesAtomService() {
		super(StandardCharsets.ISO_8859_1);
	}

	public TextBytesAtom getTextBytesAtom() {
		return atom;
	}

	public void setTextBytesAtom(TextBytesAtom textBytesAtom) {
		atom = textBytesAtom;
	}

	@Override
	protected TextBytesAtom newAtom() {
		return new TextBytesAtom();
	}
}
