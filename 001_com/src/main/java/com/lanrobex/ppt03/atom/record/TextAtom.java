/*
 * Holds the text of a text record, its header atom and its raw content bytes, with two ways to
 * build the text.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

import java.nio.charset.StandardCharsets;

public class TextAtom extends RecordAtom {
	private TextHeaderAtom textHeaderAtom;
	private String text;
	private byte[] content;

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	/**
	 * String.valueOf copies the array, so later changes to it do not alter the stored text; a null
	 * array throws NullPointerException.
	 */
	public void setText(char[] text) {
		this.text = String.valueOf(text);
	}

	public void setText(byte[] text) {
		// each byte is a single 8-bit character
		this.text = new String(text, StandardCharsets.ISO_8859_1);
	}

	public String getText() {
		return this.text;
	}

	public TextHeaderAtom getTextHeaderAtom() {
		return textHeaderAtom;
	}

	public void setTextHeaderAtom(TextHeaderAtom textHeaderAtom) {
		this.textHeaderAtom = textHeaderAtom;
	}
}
