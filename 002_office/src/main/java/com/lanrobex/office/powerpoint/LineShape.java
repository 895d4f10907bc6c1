/*
 * Draws a shape by extending the drawing context's current path with straight segments to each of
 * its first pathCount points; the default pathCount is six.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;

import java.io.IOException;

public class LineShape extends ShapeGeometry {

	public LineShape(int pathCount) {
		super(pathCount);
	}

	public LineShape() {
		super(6);
	}

	@Override
	public void applyTo(DrawingContext context) {
		super.applyTo(context);

		Point[] vertices = getPoints();
		int pathCount = getPathCount();
		if (vertices != null) {
			// Points beyond pathCount are ignored.
			for (int i = 0; i < pathCount; i++) {
				context.getPath().lineTo(vertices[i].x, vertices[i].y);
			}
		}
	}

	@Override
	public void readRecord(StreamReader reader, int len) throws IOException {
		super.readPoints(reader, len);
	}
}
