/*
 * Reads and writes a flag word followed by optional little-endian fields: twelve shorts and a list
 * of points, each present only when its flag bit is set. The field order is fixed and does not
 * follow the bit values. It starts 0x0002, 0x0001, the points, then alternates low and high bits
 * such as 0x0008, 0x0100, 0x0010. The reading constructor and writeTo walk the same sequence, so a
 * change must be made in both.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class PropertyTable {
	private int flags;
	/**
	 * Fields whose bit is clear are not read and stay 0.
	 */
	private short shortA; // if (flags & 0x0002)
	private short shortB; // if (flags & 0x0001)
	private PointList points; // if (flags & 0x0004)
	private short shortC; // if (flags & 0x0008)
	private short shortD; // if (flags & 0x0100)
	private short shortE; // if (flags & 0x0010)
	private short shortF; // if (flags & 0x0200)
	private short shortG; // if (flags & 0x0020)
	private short shortH; // if (flags & 0x0400)
	private short shortI; // if (flags & 0x0040)
	private short shortJ; // if (flags & 0x0800)
	private short shortK; // if (flags & 0x0080)
	private short shortL; // if (flags & 0x1000)

	/**
	 * 8191 is 0x1FFF, which sets all thirteen bits from 0x0001 to 0x1000. writeTo therefore emits
	 * every short as zero, but no points, since points is still null.
	 */
	public PropertyTable() {
		flags = 8191;
	}

	/**
	 * Reads forward from offset. For example, flags 0x0005 skips shortA, reads shortB at offset+4,
	 * reads a point count at offset+6 and reads that many 4-byte points from offset+8.
	 */
	public PropertyTable(byte[] shapeContainer, int offset, int size) {
		int position = offset;
		flags = LittleEndianReader.readInt(shapeContainer, position);
		position += 4;
		if (this.hasFlag(0x0002)) {
			shortA = LittleEndianReader.readShort(shapeContainer, position);
			position += 2;
		}
		if (this.hasFlag(0x0001)) {
			shortB = LittleEndianReader.readShort(shapeContainer, position);
			position += 2;
		}
		if (this.hasFlag(0x0004)) {
			short numPoints = LittleEndianReader.readShort(shapeContainer,
					position);
			position += 2;
			// Each point takes 4 bytes, so the count must fit in what remains of the array. With
			// 10 bytes left, at most 2 points are accepted. A negative count is rejected as well.
			if (numPoints < 0
					|| numPoints > (shapeContainer.length - position) / 4) {
				throw new IllegalArgumentException("Invalid point count: "
						+ numPoints);
			}
			ShortPoint[] points = new ShortPoint[numPoints];
			// Point data reading
			int pointDex = 0;
			// Each pass reads x then y and advances 4 bytes. A count of 0 skips the loop and
			// yields an empty list.
			while (pointDex != numPoints) {
				short x = LittleEndianReader.readShort(shapeContainer, position);
				position += 2;
				short y = LittleEndianReader.readShort(shapeContainer, position);
				points[pointDex] = new ShortPoint(x, y);
				++pointDex;
				position += 2;
			}
			// (end) points data formation
			this.points = new PointList(numPoints, points);

		}
		// From here the shorts alternate between low and high bits (0x0008, 0x0100, 0x0010,
		// 0x0200, ...), an order writeTo repeats exactly.
		if (this.hasFlag(0x0008)) {
			shortC = LittleEndianReader.readShort(shapeContainer, position);
			position += 2;
		}
		if (this.hasFlag(0x0100)) {
			shortD = LittleEndianReader.readShort(shapeContainer, position);
			position += 2;
		}
		if (this.hasFlag(0x0010)) {
			shortE = LittleEndianReader.readShort(shapeContainer, position);
			position += 2;
		}
		if (this.hasFlag(0x0200)) {
			shortF = LittleEndianReader.readShort(shapeContainer, position);
			position += 2;
		}
		if (this.hasFlag(0x0020)) {
			shortG = LittleEndianReader.readShort(shapeContainer, position);
			position += 2;
		}
		if (this.hasFlag(0x0400)) {
			shortH = LittleEndianReader.readShort(shapeContainer, position);
			position += 2;
		}
		if (this.hasFlag(0x0040)) {
			shortI = LittleEndianReader.readShort(shapeContainer, position);
			position += 2;
		}
		if (this.hasFlag(0x0800)) {
			shortJ = LittleEndianReader.readShort(shapeContainer, position);
			position += 2;
		}
		if (this.hasFlag(0x0080)) {
			shortK = LittleEndianReader.readShort(shapeContainer, position);
			position += 2;
		}
		if (this.hasFlag(0x1000)) {
			shortL = LittleEndianReader.readShort(shapeContainer, position);
			position += 2;
		}
	}

	public int getFlags() {
		return flags;
	}

	/**
	 * True if any bit of flag is set, so a mask of several bits asks whether at least one of them
	 * is present.
	 */
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}

	public short getShortC() {
		return shortC;
	}

	public short getShortD() {
		return shortD;
	}

	public short getShortE() {
		return shortE;
	}

	public short getShortF() {
		return shortF;
	}

	public short getShortG() {
		return shortG;
	}

	public short getShortH() {
		return shortH;
	}

	public short getShortI() {
		return shortI;
	}

	public short getShortJ() {
		return shortJ;
	}

	public short getShortK() {
		return shortK;
	}

	public short getShortL() {
		return shortL;
	}

	public void writeTo(OutputStream out) throws IOException {
		LittleEndianReader.writeInt(this.flags, out);
        if (this.hasFlag(0x0002))
        	LittleEndianReader.writeShort(this.shortA, out);
        if (this.hasFlag(0x0001))
        	LittleEndianReader.writeShort(this.shortB, out);
        // Points are written only when the bit is set and a list exists. The default table has the
        // bit but no list.
        if ((this.hasFlag(0x0004)) && this.points!=null)
        	this.points.writeTo(out);
        if (this.hasFlag(0x0008))
        	LittleEndianReader.writeShort(this.shortC, out);
        if (this.hasFlag(0x0100))
        	LittleEndianReader.writeShort(this.shortD, out);
        if (this.hasFlag(0x0010))
        	LittleEndianReader.writeShort(this.shortE, out);
        if (this.hasFlag(0x0200))
        	LittleEndianReader.writeShort(this.shortF, out);
        if (this.hasFlag(0x0020))
        	LittleEndianReader.writeShort(this.shortG, out);
        if (this.hasFlag(0x0400))
        	LittleEndianReader.writeShort(this.shortH, out);
        if (this.hasFlag(0x0040))
        	LittleEndianReader.writeShort(this.shortI, out);
        if (this.hasFlag(0x0800))
        	LittleEndianReader.writeShort(this.shortJ, out);
        if (this.hasFlag(0x0080))
        	LittleEndianReader.writeShort(this.shortK, out);
        if (this.hasFlag(0x1000))
        	LittleEndianReader.writeShort(this.shortL, out);
	}
}
