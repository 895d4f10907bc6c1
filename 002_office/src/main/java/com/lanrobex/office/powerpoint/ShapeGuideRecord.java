/*
 * Parses one fixed 34-byte little-endian entry: an int flags word, four ints for two rectangle
 * corners, two ints for an arc pair, an int index, and then two unsigned bytes. getSize returns
 * the same byte count that read consumes.
 */
package com.lanrobex.office.powerpoint;

public class ShapeGuideRecord {

	public int flags;
	public int extraFlags;
	public LongRectangle bounds;
	public LongPair2 arc;
	public int index;
	public int fillMode = 0xFE;

	public void read(byte[] data, int offset) {
		int ptr = offset;
		flags = LittleEndianReader.readInt(data, ptr);
		ptr += 4;
		long x1 = LittleEndianReader.readInt(data, ptr);
		ptr += 4;
		long y1 = LittleEndianReader.readInt(data, ptr);
		ptr += 4;
		long x2 = LittleEndianReader.readInt(data, ptr);
		ptr += 4;
		long y2 = LittleEndianReader.readInt(data, ptr);
		ptr += 4;
		// The corners become an origin plus a width and height; an x2 below x1 gives a negative
		// width.
		bounds = new LongRectangle(x1, y1, x2 - x1, y2 - y1);
		long arcX = LittleEndianReader.readInt(data, ptr);
		ptr += 4;
		long arcY = LittleEndianReader.readInt(data, ptr);
		ptr += 4;
		arc = new LongPair2(arcX, arcY);
		index = LittleEndianReader.readInt(data, ptr);
		ptr += 4;
		extraFlags = LittleEndianReader.readUnsignedByte(data, ptr);
		ptr++;
		fillMode = LittleEndianReader.readUnsignedByte(data, ptr);
		ptr++;
	}

	public int getSize() {
		return 34;
	}

}
