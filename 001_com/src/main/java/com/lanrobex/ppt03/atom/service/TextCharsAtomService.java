/*
 * A text atom in UTF-16LE: each UTF-16 unit takes two bytes, low byte first, so a 10-byte body
 * reads as 5 chars.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.atom.record.TextCharsAtom;

import java.nio.charset.StandardCharsets;

public class TextCharsAtomService extends TextAtomService<TextCharsAtom> {

	public TextCharsAtomService() {
		super(StandardCharsets.UTF_16LE);
	}

	public TextCharsAtom getTextCharsAtom() {
		return atom;
	}

	public void setTextCharsAtom(TextCharsAtom textCharsAtom) {
		atom = textCharsAtom;
	}

	@Override
	protected TextCharsAtom newAtom() {
		return new TextCharsAtom();
	}
}
