/*
 * Holds one position and code pair and writes it as a 4-byte int followed by a 2-byte short, the
 * layout EntryList parses.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class IndexEntry {

	public IndexEntry() {
	}

	public IndexEntry(int position, short code) {
		this.position = position;
		this.code = code;
	}

	public int getPosition() {
		return position;
	}

	public int getCode() {
		return code;
	}

	public void writeTo(OutputStream out) throws IOException {
		LittleEndianReader.writeInt(position, out);
		LittleEndianReader.writeShort(code, out);
	}

	private int position;
	private short code;
}
