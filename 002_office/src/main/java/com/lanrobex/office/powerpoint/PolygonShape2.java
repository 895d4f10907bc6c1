/*
 * Draws a closed polygon through every point read, regardless of pathCount. It then fills and
 * strokes the polygon and appends the path to the context.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Point;

import java.io.IOException;

public class PolygonShape2 extends ShapeGeometry {

	public PolygonShape2(int i) {
		super(i);
	}

	public PolygonShape2() {
		super(3);
	}

	@Override
	public void applyTo(DrawingContext context) {
		super.applyTo(context);

		Point[] vertices = getPoints();
		// A single point draws nothing; close() adds the edge from the last point back to the
		// first.
		if (vertices.length > 1) {
			Path path;
			path = new Path();
			path.setFillType(context.getFillType());

			path.moveTo(vertices[0].x, vertices[0].y);

			for (int i = 1; i < vertices.length; i++) {
				path.lineTo(vertices[i].x, vertices[i].y);
			}

			path.close();

			context.fillPath(path, true);
			context.strokePath(path, true);
			appendPath(context, path);
		}
	}

	@Override
	public void readRecord(StreamReader reader, int len) throws IOException {
		super.readPoints(reader, len);
	}
}
