package com.lanrobex.office.powerpoint;

/**
 * An {@link IntField} wraps an {@link Integer} and provides a way of storing it
 * within a byte array at a given location.
 */
public class IntField {

	/** The offset of an integer field in a record. */
	private final int offset;

	/**
	 * The integer value of this field. 0 is its intialization-default.
	 */
	private int value;

	/**
	 * Constructs an {@link IntField} at the given index with default value 0.
	 * 
	 * @param offset
	 *            offset in the stream to an array of four bytes for this
	 *            {@link IntField}
	 * @see #IntField(int, byte[])
	 * @see #IntField(int, int, byte[])
	 */
	public IntField(final int offset) {
		// Only negative offsets are rejected here. An offset too close to the array end fails
		// later, on read or write.
		super();
		if (offset < 0) {
			throw new ArrayIndexOutOfBoundsException("negative offset");
		}
		this.offset = offset;
	}

	/**
	 * Constructs an {@link IntField} at the given index with the value
	 * initialized from a given array of four bytes.
	 * 
	 * @param offset
	 *            offset in the stream to an array of four bytes for this
	 *            {@link IntField}
	 * @param data
	 *            array of bytes (of length four at least) containing this
	 *            {@link IntField} field
	 * @see #IntField(int)
	 * @see #IntField(int, int, byte[])
	 */
	public IntField(final int offset, final byte[] data) {
		// Reads the four bytes at offset right away, so data must hold at least offset + 4 bytes.
		this(offset);
		this.readFrom(data);
	}

	/**
	 * Constructs an {@link IntField} at the given index and updates the byte
	 * array with the given value.
	 * 
	 * @param offset
	 *            offset in the stream to an array of four bytes for this
	 *            {@link IntField}
	 * @param value
	 *            value for the {@link IntField} field
	 * @param data
	 *            array of bytes (of size four at least) containing this
	 *            {@link IntField}
	 */
	public IntField(final int offset, final int value, final byte[] data) {
		this(offset);
		// Stores the value and writes it to data in one step, so the cached value and the bytes
		// agree from construction on.
		this.setValueAndWrite(value, data);
	}

	/**
	 * @see java.lang.Integer#intValue()
	 */
	public int getValue() {
		return value;
	}

	/**
	 * @see #writeTo(byte[])
	 */
	public void setValueAndWrite(final int value, final byte[] data) {
		this.value = value;
		this.writeTo(data);
	}

	/**
	 * Reloads the cached value from data. Later changes to data are not seen until this is called
	 * again.
	 */
	public void readFrom(final byte[] data) {
		value = ByteConverter.readInt(data, offset);
	}

	/**
	 * Writes the cached value as four little-endian bytes at offset.
	 */
	public void writeTo(final byte[] data) {
		ByteConverter.writeInt(data, offset, value);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return String.valueOf(value);
	}

}
