package com.lanrobex.office.powerpoint;

/**
 * The arrays of a drawn path: the vertices (property 325) and the segment kinds (property 326).
 * Each array starts with its element count, its allocated count and its element size (0xFFF0
 * standing for 4 bytes); the elements follow. A segment is a 16-bit value: the kind in its top
 * three bits (0 line, 1 curve, 2 move, 3 close, 4 end, 5 escape), then for escapes the escape
 * code in the next five bits, then a count.
 */
public class SegmentInfo {

	public static final byte[] MOVE_TO = {0x00, 0x40};
	/** One plain line segment. */
	public static final byte[] ESCAPE = {0x01, 0x00};
	/** One plain curve segment. */
	public static final byte[] CURVE_TO = {0x01, 0x20};
	public static final byte[] CLOSE = {0x01, 0x60};
	public static final byte[] END = {0x00, (byte) 0x80};
	/** Escape 0x09: a quadratic Bezier. */
	public static final byte[] QUAD_BEZIER_TO = {0x00, (byte) 0xA9};
	/** Escape 0x0C: a line whose corner is drawn automatically. */
	public static final byte[] LINE_TO = {0x00, (byte) 0xAC};
	/** Escape 0x0D: a curve whose corner is drawn automatically. */
	public static final byte[] CUBIC_TO = {0x00, (byte) 0xAD};
	/** Escape 0x0E: a line with a corner. */
	public static final byte[] LINE_RUN = {0x00, (byte) 0xAE};
	/** Escape 0x13: a symmetric curve. */
	public static final byte[] CURVE_TO_EXTENDED = {0x00, (byte) 0xB3};

	/** Bytes of one element of the array: its stated size, 0xFFF0 meaning 4. */
	public static int getPointSize(byte[] array) {
		if (array == null || array.length < 6) {
			return 0;
		}
		int size = LittleEndianReader.readUnsignedShort(array, 4);
		return size == 0xFFF0 ? 4 : size;
	}

	/** A copy of element index of the array, or an empty array past its end. */
	public static byte[] getElement(int index, byte[] array) {
		int size = getPointSize(array);
		int start = 6 + index * size;
		if (size <= 0 || index < 0 || start + size > array.length) {
			return new byte[0];
		}
		byte[] element = new byte[size];
		System.arraycopy(array, start, element, 0, size);
		return element;
	}
}
