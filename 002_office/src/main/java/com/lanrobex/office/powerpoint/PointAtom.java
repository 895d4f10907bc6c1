/*
 * Holds an x and y pair read as two ints at offsets 0 and 4 of a byte array, and written back in
 * the same order through LittleEndianReader.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class PointAtom {

	private int pointX;
	private int pointY;

	public PointAtom() {
	}
	
	public PointAtom(byte[] source) {
		this.pointX = LittleEndianReader.readInt(source, 0);
		this.pointY = LittleEndianReader.readInt(source, 4);
	}
	
	public void setPointX(int pointX) {
		this.pointX = pointX;
	}

	public void setPointY(int pointY) {
		this.pointY = pointY;
	}

	public void writeTo(OutputStream out) throws IOException {
		LittleEndianReader.writeInt(pointX, out);
		LittleEndianReader.writeInt(pointY, out);
	}

}
