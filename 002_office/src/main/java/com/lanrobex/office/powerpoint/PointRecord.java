/*
 * Record that reads a point from the stream and passes it to the drawing context when applied.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;

import java.io.IOException;

public class PointRecord extends RecordAtom {

	protected Point point;

	public PointRecord() {
		super(12);
	}

	public PointRecord(int version) {
		super(version);
	}

	@Override
	public void applyTo(DrawingContext ctx) {
		ctx.setPoint(point);
	}

	@Override
	public void readRecord(StreamReader s, int len) throws IOException {
		point = s.readPoint(false);
	}

	@Override
	public String toString() {
		// Needs readRecord to have set point first, because until then point is null.
		return super.toString() + " x: " + point.x + " y: " + point.y;
	}

}
