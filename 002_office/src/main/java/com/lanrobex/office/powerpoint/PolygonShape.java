/*
 * Reads a set of polygons as bounds, a polygon count, per-polygon point counts, then each
 * polygon's points through the abstract readPath, and draws them as one combined Path. readPath
 * can use readVertices or readPoints; isClosed defaults to false.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public abstract class PolygonShape extends RecordAtom {

	protected PolygonShape(int type) {
		super(type);
	}

	@Override
	public void applyTo(DrawingContext canvas) {
		Path path = new Path();
		path.setFillType(canvas.getFillType());

		for (int i = 0; i < pointCounts.length; i++) {
			Path p = new Path();
			p.setFillType(canvas.getFillType());

			// The first point of each polygon starts a new subpath with moveTo and later points
			// draw lines to it; a polygon with zero points adds an empty path.
			for (int j = 0; j < pointCounts[i]; j++) {
				Point pt = vertices[i][j];

				if (j > 0) {
					p.lineTo(pt.x, pt.y);
				} else {
					p.moveTo(pt.x, pt.y);
				}
			}

			if (this.isClosed()) {
				p.close();
			}

			path.addPath(p);
		}

		// Open shapes pass through preparePath with true before drawing; closed ones are drawn as
		// built.
		if (!this.isClosed()) {
			canvas.preparePath(path, true);
		}

		canvas.drawPath(path, true);
	}

	protected boolean isClosed() {
		return false;
	}

	@Override
	public void readRecord(StreamReader reader, int len) throws IOException {
		bounds = reader.readRectB();

		int count = reader.readInt();
		// Caps the count at len/4, so len 40 allows at most 10 polygons.
		if (count < 0 || count > len / 4) {
			throw new IOException("Invalid polygon count: " + count);
		}
		// this value is read but not used
		reader.readInt();
		pointCounts = new int[count];
		vertices = new Point[count][];
		// A long keeps the running sum of counts from overflowing; the total is also capped at
		// len/4.
		long totalPoints = 0;
		for (int i = 0; i < count; i++) {
			pointCounts[i] = reader.readInt();
			totalPoints += pointCounts[i];
			if (pointCounts[i] < 0 || totalPoints > len / 4) {
				throw new IOException("Invalid point count: " + pointCounts[i]);
			}
			vertices[i] = new Point[pointCounts[i]];
		}

		for (int i = 0; i < count; i++) {
			vertices[i] = readPath(reader, pointCounts[i]);
		}
	}

	protected abstract Point[] readPath(StreamReader reader,
			int count) throws IOException;

	protected Point[] readVertices(StreamReader reader,
			int count) throws IOException {
		return reader.readPoints(count);
	}

	protected Point[] readPoints(StreamReader reader,
			int count) throws IOException {
		return reader.readPointArray(count);
	}

	protected Rect bounds;
	protected int[] pointCounts;
	protected Point[][] vertices;
}
