/*
 * Draws an open outline through its first pathCount points (four by default), using the context's
 * fill rule. It fills the outline and then appends the path to the context.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Point;

import java.io.IOException;

public class PathShape extends ShapeGeometry {

	public PathShape(int pathCount) {
		super(pathCount);
	}

	public PathShape() {
		super(4);
	}

	@Override
	public void applyTo(DrawingContext context) {
		super.applyTo(context);

		Point[] points = getPoints();
		int pCount = getPathCount();
		if (points != null && points.length > 0) {
			Path path = new Path();
			path.setFillType(context.getFillType());
			for (int i = 0; i < pCount; i++) {
				Point p = points[i];
				// The first point starts the path with moveTo, each later point adds a straight
				// segment, and the path is never closed.
				if (i <= 0) {
					path.moveTo(p.x, p.y);
				} else {
					path.lineTo(p.x, p.y);
				}
			}
			context.fillPath(path, true);
			appendPath(context, path);
		}
	}

	@Override
	public void readRecord(StreamReader reader, int len) throws IOException {
		super.readPoints(reader, len);
	}
}
