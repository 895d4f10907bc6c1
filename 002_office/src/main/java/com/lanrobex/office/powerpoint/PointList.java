/*
 * Holds a counted array of ShortPoint values and writes the count followed by each point.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class PointList {
	private short count;
	private ShortPoint[] points;

	public PointList() {
		this.count = (short) 0;
		this.points = new ShortPoint[0];
	}

	public PointList(short count, ShortPoint[] points) {
		this.count = count;
		// Copies the first count points into an array of its own; a source array shorter than
		// count makes System.arraycopy throw.
		this.points = new ShortPoint[count];
		System.arraycopy(points, 0, this.points, 0, count);
	}

	public short getCount() {
		return this.count;
	}

	public ShortPoint[] getPoints() {
		return this.points;
	}

	public void writeTo(OutputStream out) throws IOException {
		LittleEndianReader.write(this.count, out);
		// An empty or null array writes only the count.
		if ((this.points == null) || (this.points.length <= 0))
			return;
		// Loops to count, so the count must match the array length.
		for (int i = 0; i != this.count; i++)
			this.points[i].writeTo(out);
	}
}
