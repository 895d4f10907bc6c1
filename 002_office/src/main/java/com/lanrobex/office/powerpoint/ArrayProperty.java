package com.lanrobex.office.powerpoint;

/**
 * A complex drawing property that holds an array (vertices, segments, gradient colours): its
 * data starts with the element count, the allocated count and the element size, then the
 * elements. An element size of 0xFFF0 means 4-byte elements stored as two 2-byte halves.
 */
public class ArrayProperty extends OfficeArtProperty {

	private byte[] complexData;

	public ArrayProperty(short flags, byte[] complexData) {
		super(flags, complexData.length);
		this.complexData = complexData;
	}

	public byte[] getComplexData() {
		return complexData;
	}

	public boolean isEmpty() {
		return getCount() == 0;
	}

	public int getCount() {
		if (complexData.length < 6) {
			return 0;
		}
		return LittleEndianReader.readUnsignedShort(complexData, 0);
	}

	public int getElementSize() {
		int size = LittleEndianReader.readShort(complexData, 4);
		// a negative size counts 4-bit units: 0xFFF0 is 16 and stands for 4 bytes.
		return size < 0 ? (-size) >> 2 : size;
	}

	/** A copy of element index, or an empty array past the data's end. */
	public byte[] getElement(int index) {
		int size = getElementSize();
		int start = 6 + index * size;
		if (index < 0 || start + size > complexData.length) {
			return new byte[0];
		}
		byte[] element = new byte[size];
		System.arraycopy(complexData, start, element, 0, size);
		return element;
	}

	@Override
	public int readFrom(byte[] data, int offset) {
		int length = Math.min(complexData.length, data.length - offset);
		System.arraycopy(data, offset, complexData, 0, length);
		return length;
	}

	@Override
	public int writeTo(byte[] data, int offset) {
		LittleEndianReader.writeShort(data, offset, getFlags());
		LittleEndianReader.writeInt(data, offset + 2, complexData.length);
		return 6;
	}
}
