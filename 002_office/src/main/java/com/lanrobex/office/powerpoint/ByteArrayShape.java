/*
 * Reads a geometry record made of points followed by a byte array, and keeps those bytes.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ByteArrayShape extends ShapeGeometry {

	public ByteArrayShape() {
		super(56);
	}

	public ByteArrayShape(int recType) {
		super(recType);
	}

	@Override
	public void readRecord(StreamReader reader, int length) throws IOException {
		super.readPoints(reader, length);
		// The bytes are read after the points, and the size passed to readByteArray is
		// getPathCount().
		byte[] aByteData = reader.readByteArray(getPathCount());

		setData(aByteData);
	}

	protected byte[] data;

	public void setData(byte[] aByteData) {
		data = aByteData;
	}

}
