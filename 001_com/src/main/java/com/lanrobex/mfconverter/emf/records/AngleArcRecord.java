package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_ANGLEARC: a line from the current position to a circular arc given by its centre, radius and angles; the position moves to the end of the arc.
 */
public class AngleArcRecord extends EmfRecord {
	private Point center;
	private int radius;
	private float startAngle, sweepAngle;

	public AngleArcRecord() {
		super(41);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		center = reader.readPoint(true);
		radius = reader.readInt();
		startAngle = reader.readFloat();
		sweepAngle = reader.readFloat();
	}

	@Override
	public void apply(RenderContext rc) {
		RectF oval = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
		// GDI counts angles counterclockwise, Android clockwise (y grows downwards)
		Path p = Shapes.fromCurrent(rc);
		p.arcTo(oval, -startAngle, -sweepAngle, false);
		Shapes.stroke(rc, p);
		PointF last = Shapes.onOval(oval, -startAngle - sweepAngle);
		Shapes.moveTo(rc, last.x, last.y);
	}
}
