package com.lanrobex.office.powerpoint;

/**
 * The group shape atom (drawing record type 0xF009): the rectangle of a group's child coordinate
 * space, as left, top, right and bottom. A shape's anchor in its group (type 0xF00F) is laid out
 * the same way.
 */
public class Bounds extends Record2 {

	public static final short TYPE = (short) 0xF009;

	private int left;
	private int top;
	private int right;
	private int bottom;

	public Bounds() {
		setVersion((short) 1);
		setType(TYPE);
	}

	@Override
	public int readFrom(byte[] data, int offset, RecordFactory3 factory) {
		int length = readHeader(data, offset);
		left = LittleEndianReader.readInt(data, offset + 8);
		top = LittleEndianReader.readInt(data, offset + 12);
		right = LittleEndianReader.readInt(data, offset + 16);
		bottom = LittleEndianReader.readInt(data, offset + 20);
		return 8 + length;
	}

	public int getLeft() {
		return left;
	}

	public int getTop() {
		return top;
	}

	public int getRight() {
		return right;
	}

	public int getBottom() {
		return bottom;
	}

	@Override
	public int getRecordSize() {
		return 24;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndianReader.writeShort(data, offset, getOptions());
		LittleEndianReader.writeShort(data, offset + 2, getType());
		LittleEndianReader.writeInt(data, offset + 4, 16);
		LittleEndianReader.writeInt(data, offset + 8, left);
		LittleEndianReader.writeInt(data, offset + 12, top);
		LittleEndianReader.writeInt(data, offset + 16, right);
		LittleEndianReader.writeInt(data, offset + 20, bottom);
		return 24;
	}
}
