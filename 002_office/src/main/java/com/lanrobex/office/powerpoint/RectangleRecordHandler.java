/*
 * Reads eight readIntD values in reverse order, first two points and then the bounds, and hands
 * them to setGeometry; instance is ignored.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;
import android.graphics.RectF;

import java.io.IOException;

public class RectangleRecordHandler extends ArcShape {

	public RectangleRecordHandler() {
		super(2074, null, null, null);
	}

	@Override
	public void readRecord(StreamReader di, int instance) throws IOException {
		// For example, 9, 8, 7, 6, 4, 3, 2, 1 gives bounds (1, 2, 3, 4), first point (6, 7) and
		// second point (8, 9).
		int dy2 = di.readIntD();
		int dx2 = di.readIntD();
		int dy1 = di.readIntD();
		int dx1 = di.readIntD();
		int bottom = di.readIntD();
		int right = di.readIntD();
		int top = di.readIntD();
		int left = di.readIntD();
		RectF rc = new RectF(left, top, right, bottom);
		Point p1 = new Point(dx1, dy1);
		Point p2 = new Point(dx2, dy2);
		this.setGeometry(rc, p1, p2);
	}
}
