/*
 * Shape variant that passes 90 to its superclass and reads points with the superclass's default
 * reader.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;

import java.io.IOException;

public class PointsRecordSub2 extends ShapeBase {
	public PointsRecordSub2() {
		super(90);
	}

	@Override
	protected Point[] readPoints(StreamReader r, int count) throws IOException {
		return super.readPointsDefault(r, count);
	}
}
