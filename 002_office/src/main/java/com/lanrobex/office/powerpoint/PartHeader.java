/*
 * Parses a little-endian header: a 4-byte size, a 2-byte type and a variable-length
 * ParagraphProperties2 block.
 */
package com.lanrobex.office.powerpoint;

public class PartHeader {
	private int size = 0;
	private short type = 0;
	private ParagraphProperties2 properties = new ParagraphProperties2();
	
	/**
	 * Returns 6 plus the byte count reported by parse, so a 10-byte properties block gives 16.
	 * Each call replaces the previous properties object with a new one.
	 */
	public int readFrom(byte[] data, int position) {
		int read = 0;
		this.size = LittleEndianReader.readInt(data, position + read);
		read += 4;
		this.type = LittleEndianReader.readShort(data, position + read);
		read += 2;
		this.properties = new ParagraphProperties2();
		read += this.properties.parse(data, position + read);
		return read;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public short getType() {
		return type;
	}

	public ParagraphProperties2 getProperties() {
		return properties;
	}
	
}
