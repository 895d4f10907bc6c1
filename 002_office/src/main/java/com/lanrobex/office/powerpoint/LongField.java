package com.lanrobex.office.powerpoint;

/**
 * A {@link LongField} wraps a {@link Long} and provides a way of storing it
 * within a byte array at a given location.
 */
public class LongField {

	/** The offset of a long field in a record. */
	private final int offset;

	/**
	 * The long value of this field. 0 is its intialization-default.
	 */
	private long value;

	/**
	 * Constructs a {@link LongField} at the given index.
	 * 
	 * @param offset
	 *            to an 8 byte array.
	 */
	public LongField(final int offset) {
		// Only negative offsets are rejected; data must still hold offset + 8 bytes when written.
		super();
		if (offset < 0) {
			throw new ArrayIndexOutOfBoundsException("Illegal offset: " + offset);
		}
		this.offset = offset;
	}

	/**
	 * Constructs a {@link LongField} at the given index and updates the
	 * array with the given value.
	 * 
	 * @param offset
	 *            to an 8 byte array
	 * @param value
	 *            the long value
	 * @param data
	 */
	public LongField(final int offset, final long value, final byte[] data) {
		this(offset);
		// Writes immediately, so the eight bytes at offset match the stored value from
		// construction on.
		this.setValueAndWrite(value, data);
	}

	/**
	 * @param value
	 * @param data
	 * @see #writeTo(byte[])
	 */
	public void setValueAndWrite(final long value, final byte[] data) {
		this.value = value;
		this.writeTo(data);
	}

	/**
	 * @param data
	 */
	public void writeTo(final byte[] data) {
		// Writes the cached value as eight little-endian bytes at offset.
		ByteConverter.writeLong(data, offset, value);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return String.valueOf(value);
	}

}
