/*
 * Reads a list of point counts, one for each figure, and one shared array of points. It then walks
 * that array in order, starting a new figure at each count. All figures go into one Path, so a
 * single call draws them all: closed figures are filled and outlined, open ones only stroked.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * The records that draw several lists of points: polygons, filled and outlined, or polylines.
 */
abstract class AbstractPolyPolyRecord extends EmfRecord {
	private final boolean closed;
	private final boolean shortPoints;
	private int[] counts;
	private Point[] points;

	AbstractPolyPolyRecord(int type, boolean closed, boolean shortPoints) {
		super(type);
		this.closed = closed;
		this.shortPoints = shortPoints;
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		reader.readIntRect(); // bounds
		int polys = reader.readInt();
		int total = reader.readInt();
		// Each count takes four bytes of the record, so more than length / 4 counts cannot fit.
		// Rejecting such a value keeps a corrupt number from sizing the counts array.
		if (polys < 0 || polys > length / 4) {
			throw new IOException("bad polygon count " + polys);
		}
		counts = new int[polys];
		for (int i = 0; i < polys; i++) {
			counts[i] = reader.readInt();
		}
		points = shortPoints ? reader.readShortPoints(total) : reader.readIntPoints(total);
	}

	@Override
	public void apply(RenderContext rc) {
		Path p = new Path();
		int at = 0;
		for (int count : counts) {
			// The at < points.length test stops a figure when the counts add up to more than the
			// points read. For example, counts {3, 3} with 4 points give one triangle and then a
			// second figure that is only a moveTo.
			for (int i = 0; i < count && at < points.length; i++, at++) {
				if (i == 0) {
					p.moveTo(points[at].x, points[at].y);
				} else {
					p.lineTo(points[at].x, points[at].y);
				}
			}
			if (closed) {
				p.close();
			}
		}
		if (closed) {
			Shapes.fillAndStroke(rc, p);
		} else {
			Shapes.stroke(rc, p);
		}
	}
}
