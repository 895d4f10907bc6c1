package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * The records that draw a path point by point, each point with its own kind: move, line, Bezier, and whether it closes the figure.
 */
abstract class AbstractPolyDrawRecord extends EmfRecord {
	private final boolean shortPoints;
	private Point[] points;
	private byte[] types;

	AbstractPolyDrawRecord(int type, boolean shortPoints) {
		super(type);
		this.shortPoints = shortPoints;
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		reader.readIntRect(); // bounds
		int count = reader.readInt();
		points = shortPoints ? reader.readShortPoints(count) : reader.readIntPoints(count);
		types = reader.readBytes(count);
	}

	@Override
	public void apply(RenderContext rc) {
		Path p = Shapes.fromCurrent(rc);
		for (int i = 0; i < points.length; i++) {
			int kind = types[i] & 6;
			if (kind == 6) { // PT_MOVETO
				p.moveTo(points[i].x, points[i].y);
			} else if (kind == 4 && i + 2 < points.length) { // PT_BEZIERTO, three points
				p.cubicTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
				i += 2;
			} else {
				p.lineTo(points[i].x, points[i].y);
			}
			if ((types[i] & 1) != 0) { // PT_CLOSEFIGURE
				p.close();
			}
		}
		Shapes.stroke(rc, p);
		if (points.length > 0) {
			Shapes.moveTo(rc, points[points.length - 1].x, points[points.length - 1].y);
		}
	}
}
