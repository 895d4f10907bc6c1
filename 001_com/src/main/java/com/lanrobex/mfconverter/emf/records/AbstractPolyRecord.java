/*
 * Reads one list of points and turns it into a Path. The kinds without TO start at their first
 * point. BEZIER_TO and LINE_TO continue from the context's current position and afterwards move
 * that position to the list's last point. Polygons are closed, filled and outlined; every other
 * kind is only stroked.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * The records that draw one list of points: a polygon, a polyline or Bezier curves, from the first point or from the current position.
 */
abstract class AbstractPolyRecord extends EmfRecord {
	enum Kind {
		BEZIER, POLYGON, POLYLINE, BEZIER_TO, LINE_TO
	}

	private final Kind kind;
	private final boolean shortPoints;
	protected Point[] points;

	AbstractPolyRecord(int type, Kind kind, boolean shortPoints) {
		super(type);
		this.kind = kind;
		this.shortPoints = shortPoints;
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		reader.readIntRect(); // bounds
		int count = reader.readInt();
		points = shortPoints ? reader.readShortPoints(count) : reader.readIntPoints(count);
	}

	@Override
	public void apply(RenderContext rc) {
		// An empty list draws nothing, and for the TO kinds it also leaves the current position
		// unchanged.
		if (points.length == 0) {
			return;
		}
		boolean fromCurrent = kind == Kind.BEZIER_TO || kind == Kind.LINE_TO;
		Path p = fromCurrent ? Shapes.fromCurrent(rc) : new Path();
		int i = 0;
		if (!fromCurrent) {
			p.moveTo(points[0].x, points[0].y);
			i = 1;
		}
		if (kind == Kind.BEZIER || kind == Kind.BEZIER_TO) {
			// Each cubic uses the three points after its start. For example, BEZIER with 6 points
			// starts at point 0 and draws one curve through points 1 to 3. Points 4 and 5 are not
			// drawn, because 4 + 2 < 6 fails.
			for (; i + 2 < points.length; i += 3) {
				p.cubicTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
			}
		} else {
			for (; i < points.length; i++) {
				p.lineTo(points[i].x, points[i].y);
			}
		}
		if (kind == Kind.POLYGON) {
			p.close();
			Shapes.fillAndStroke(rc, p);
		} else {
			Shapes.stroke(rc, p);
		}
		if (fromCurrent) {
			// The current position becomes the list's last point, so a following TO record
			// continues from there.
			Point last = points[points.length - 1];
			Shapes.moveTo(rc, last.x, last.y);
		}
	}
}
