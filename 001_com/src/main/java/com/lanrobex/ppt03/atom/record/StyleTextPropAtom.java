/*
 * Holds the decoded parts of one style record with type number 4001: the raw bytes, separate lists
 * of paragraph and character property collections, and reserved bytes. The class only stores what
 * it is given, so every field is null or false until a setter runs.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;
import com.lanrobex.ppt03.model.textproperties.TextPropCollection;

import java.util.ArrayList;

/**
 * Specifies the properties for each symbol and paragraph of a shape.
 * 
 */
public class StyleTextPropAtom extends RecordAtom {
	public static final short TYPE = 4001;
	private byte[] rawContents;
	private ArrayList<TextPropCollection> paragraphStyles;
	private ArrayList<TextPropCollection> charStyles;
	private byte[] reserved;
	/**
	 * Nothing in this class reads or sets this flag; it stays false until setInitialized(true) is
	 * called.
	 */
	private boolean initialized;

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public byte[] getRawContents() {
		return rawContents;
	}

	public void setRawContents(byte[] rawContents) {
		this.rawContents = rawContents;
	}

	public ArrayList<TextPropCollection> getParagraphStyles() {
		return paragraphStyles;
	}

	public void setParagraphStyles(
			ArrayList<TextPropCollection> paragraphStyles) {
		this.paragraphStyles = paragraphStyles;
	}

	public ArrayList<TextPropCollection> getCharStyles() {
		return charStyles;
	}

	public void setCharStyles(ArrayList<TextPropCollection> charStyles) {
		this.charStyles = charStyles;
	}

	public byte[] getReserved() {
		return reserved;
	}

	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}
}
