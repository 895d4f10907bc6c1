package com.lanrobex.office.powerpoint;

/**
 * The drawing atom (drawing record type 0xF008) that leads a drawing: its instance is the
 * drawing's id, its body the number of shapes and the last shape id used.
 */
public class OptionsRecord extends Record2 {

	public static final short TYPE = (short) 0xF008;

	private int shapeCount;
	private int optionsValue;

	public OptionsRecord() {
		setType(TYPE);
	}

	@Override
	public int readFrom(byte[] data, int offset, RecordFactory3 factory) {
		int length = readHeader(data, offset);
		shapeCount = LittleEndianReader.readInt(data, offset + 8);
		optionsValue = LittleEndianReader.readInt(data, offset + 12);
		return 8 + length;
	}

	/** The last shape id used in the drawing. */
	public int getOptionsValue() {
		return optionsValue;
	}

	public void setOptionsValue(int optionsValue) {
		this.optionsValue = optionsValue;
	}

	@Override
	public int getRecordSize() {
		return 16;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndianReader.writeShort(data, offset, getOptions());
		LittleEndianReader.writeShort(data, offset + 2, getType());
		LittleEndianReader.writeInt(data, offset + 4, 8);
		LittleEndianReader.writeInt(data, offset + 8, shapeCount);
		LittleEndianReader.writeInt(data, offset + 12, optionsValue);
		return 16;
	}
}
