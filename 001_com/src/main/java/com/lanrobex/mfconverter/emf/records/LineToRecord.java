/*
 * Draws one segment from the current position to the read point, then makes that point the new
 * current position, using the shared Shapes helpers.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_LINETO: a line from the current position, which then moves to its end.
 */
public class LineToRecord extends EmfRecord {
	private Point point;

	public LineToRecord() {
		super(54);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		point = reader.readPoint(true);
	}

	@Override
	public void apply(RenderContext rc) {
		Path p = Shapes.fromCurrent(rc);
		p.lineTo(point.x, point.y);
		Shapes.stroke(rc, p);
		// Runs after stroking, because the segment was built on a copy of the old position and
		// only this call replaces it.
		Shapes.moveTo(rc, point.x, point.y);
	}
}
