package com.lanrobex.office.powerpoint;

/**
 * A drawing (escher) record: the stream records' 8-byte header (options, with the version in the
 * low four bits and the instance above them; type; body length) and a body. Subclasses read and
 * write their bodies under any of the names below; each name hands on to the next, and the last
 * one treats the record as a header followed by a body it doesn't keep.
 */
public abstract class Record2 extends BaseRecord {
	private ContainerRecord3 parent;

	protected static int readLength(byte[] data, int offset) {
		return LittleEndianReader.readInt(data, offset + 4);
	}

	protected static short readType(byte[] data, int offset) {
		return LittleEndianReader.readShort(data, offset + 2);
	}

	/** Reads the record at offset; returns the number of bytes read, header included. */
	public int readRecord(byte[] data, int offset, RecordFactory3 factory) {
		return parse(data, offset, factory);
	}

	public int parse(byte[] data, int offset, RecordFactory3 factory) {
		return readFrom(data, offset, factory);
	}

	public int readFrom(byte[] data, int offset, RecordFactory3 factory) {
		return 8 + readHeader(data, offset);
	}

	/** Writes the record at offset; returns the number of bytes written. */
	public int writeTo(byte[] data, int offset) {
		return write(data, offset);
	}

	public int write(byte[] data, int offset) {
		return writeRecord(data, offset);
	}

	public int writeRecord(byte[] data, int offset) {
		return serialize(data, offset);
	}

	public int serialize(byte[] data, int offset) {
		LittleEndianReader.writeShort(data, offset, getOptions());
		LittleEndianReader.writeShort(data, offset + 2, getType());
		LittleEndianReader.writeInt(data, offset + 4, 0);
		return 8;
	}

	/** Bytes the record takes when written, header included. */
	public int getSize() {
		return getRecordSize();
	}

	public int getRecordSize() {
		return 8;
	}

	/** Records the container that holds this record. */
	public void setParent(ContainerRecord3 parent) {
		this.parent = parent;
	}
}
