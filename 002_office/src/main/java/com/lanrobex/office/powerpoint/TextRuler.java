package com.lanrobex.office.powerpoint;

/**
 * The client anchor (drawing record type 0xF010) of a shape on a slide: its rectangle in master
 * units (576 to the inch) as top, left, right and bottom, stored as four shorts or, in a 16-byte
 * body, as four ints.
 */
public class TextRuler extends Record2 {

	public static final short TYPE = (short) 0xF010;

	private int indent;
	private int leftMargin;
	private int rightMargin;
	private int tabStop;
	private boolean wide;

	public TextRuler() {
		setType(TYPE);
	}

	@Override
	public int readFrom(byte[] data, int offset, RecordFactory3 factory) {
		int length = readHeader(data, offset);
		int pos = offset + 8;
		wide = length >= 16;
		if (wide) {
			indent = LittleEndianReader.readInt(data, pos);
			leftMargin = LittleEndianReader.readInt(data, pos + 4);
			rightMargin = LittleEndianReader.readInt(data, pos + 8);
			tabStop = LittleEndianReader.readInt(data, pos + 12);
		} else if (length >= 8) {
			indent = LittleEndianReader.readShort(data, pos);
			leftMargin = LittleEndianReader.readShort(data, pos + 2);
			rightMargin = LittleEndianReader.readShort(data, pos + 4);
			tabStop = LittleEndianReader.readShort(data, pos + 6);
		}
		return 8 + length;
	}

	/** The top edge. */
	public int getIndent() {
		return indent;
	}

	public void setIndent(short top) {
		this.indent = top;
	}

	/** The left edge. */
	public int getLeftMargin() {
		return leftMargin;
	}

	public void setLeftMargin(short left) {
		this.leftMargin = left;
	}

	/** The right edge. */
	public int getRightMargin() {
		return rightMargin;
	}

	public void setRightMargin(short right) {
		this.rightMargin = right;
	}

	/** The bottom edge. */
	public int getTabStop() {
		return tabStop;
	}

	public void setTabStop(short bottom) {
		this.tabStop = bottom;
	}

	@Override
	public int getRecordSize() {
		return wide ? 24 : 16;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndianReader.writeShort(data, offset, getOptions());
		LittleEndianReader.writeShort(data, offset + 2, getType());
		LittleEndianReader.writeInt(data, offset + 4, getRecordSize() - 8);
		int pos = offset + 8;
		if (wide) {
			LittleEndianReader.writeInt(data, pos, indent);
			LittleEndianReader.writeInt(data, pos + 4, leftMargin);
			LittleEndianReader.writeInt(data, pos + 8, rightMargin);
			LittleEndianReader.writeInt(data, pos + 12, tabStop);
		} else {
			LittleEndianReader.writeShort(data, pos, (short) indent);
			LittleEndianReader.writeShort(data, pos + 2, (short) leftMargin);
			LittleEndianReader.writeShort(data, pos + 4, (short) rightMargin);
			LittleEndianReader.writeShort(data, pos + 6, (short) tabStop);
		}
		return getRecordSize();
	}
}
