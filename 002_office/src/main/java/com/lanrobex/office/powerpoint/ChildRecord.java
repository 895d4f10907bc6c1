package com.lanrobex.office.powerpoint;

/**
 * A picture (blip) record of the drawing records: a header and the picture's bytes. The bitmap
 * and metafile kinds read their own leading fields.
 */
public class ChildRecord extends Record2 {

	/** The picture's bytes, as stored (or, for compressed metafiles, inflated). */
	protected byte[] content = new byte[0];

	public ChildRecord() {
	}

	@Override
	public int parse(byte[] data, int offset, RecordFactory3 factory) {
		int length = readHeader(data, offset);
		int available = Math.max(0, Math.min(length, data.length - offset - 8));
		content = new byte[available];
		System.arraycopy(data, offset + 8, content, 0, available);
		return 8 + length;
	}

	public short getTypeId() {
		return getType();
	}

	public void setTypeId(short typeId) {
		setType(typeId);
	}

	public short getVersionAndInstance() {
		return getOptions();
	}

	@Override
	public int getRecordSize() {
		return getSize();
	}

	@Override
	public int getSize() {
		return 8 + content.length;
	}

	@Override
	public int write(byte[] data, int offset) {
		LittleEndianReader.writeShort(data, offset, getOptions());
		LittleEndianReader.writeShort(data, offset + 2, getType());
		LittleEndianReader.writeInt(data, offset + 4, content.length);
		System.arraycopy(content, 0, data, offset + 8, content.length);
		return 8 + content.length;
	}
}
