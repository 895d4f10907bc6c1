/*
 * Decodes a binary picture record of type 2610 into an AsciiStringRecord held in format. It reads
 * a point, a byte block with a length prefix, flags, an optional rectangle and trailing ints. The
 * size argument limits how many trailing values are read.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;

import java.io.IOException;

public class PictureRecord extends ShapeRecord2 {

	public PictureRecord() {
		super(2610);
	}

	@Override
	public void readRecord(StreamReader reader, int size) throws IOException {
		format = new AsciiStringRecord();
		// y comes before x in the stream, and the Point is built from these two values as read.
		final short y = reader.readShort();
		final short x = reader.readShort();
		((BinaryStreamReader) reader).scaledPoint(x, y);
		((AsciiStringRecord) format).setPoint(new Point(x, y));
		// The width is a signed short widened to int, so a block length above 32767 arrives
		// negative and is rejected.
		int width = reader.readShort();
		if (width < 0) {
			throw new IOException("Invalid picture record width: " + width);
		}

		((AsciiStringRecord) format).setFlags(reader.readIntI());
		int bias = 8;

		final int flags = ((AsciiStringRecord) format).getFlags();
		// When the flag with value 4 is set, a rectangle follows and the bias rises from 8 to 16.
		if ((flags & 4) != 0) {
			bias = 16;
			((AsciiStringRecord) format).setExtended(true);
			((AsciiStringRecord) format).setRect(reader.readRectC());
		}

		byte[] bytes = reader.readByteArray(width);
		((AsciiStringRecord) format).setBytes(bytes);

		// skip the padding byte after an odd-length block
		if (width % 2 == 1) {
			reader.readByte();
			width++;
		}
		
		// Example: with size 30, width 5 and the flag clear, width becomes 6 after padding and 30
		// - 8 - 6 = 16 leaves 8 values. An odd remainder is dropped by the division. If size is
		// not larger than bias + width, no values are set.
		if (size > bias + width) {
			int[] uninterpretedRecord = new int[(size - bias - width) / 2];
			for (int i = 0; i < uninterpretedRecord.length; i++) {
				uninterpretedRecord[i] = reader.readIntE();
			}
			((AsciiStringRecord) format).setValues(uninterpretedRecord);
		}
	}
}
