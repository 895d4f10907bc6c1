/*
 * Draws a pie-slice shape. readRecord fills the inherited geometry from a stream. applyTo builds
 * an arc from computed angles, closes it through the rectangle's centre, then fills and strokes
 * it.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import java.io.IOException;

public class ArcShape extends ArcGeometry {

	public ArcShape() {
		super(47, null, null, null);
	}

	protected ArcShape(int index, RectF rect, Point dimension, Point startingPoint) {
		super(index, rect, dimension, startingPoint);
	}

	@Override
	public void applyTo(DrawingContext context) {

		float[] angles = computeAngles(context);

		Path path = new Path();
		// Path.arcTo takes angles[0] as the start angle and angles[1] as the sweep, both in
		// degrees.
		path.arcTo(rect, angles[0], angles[1]);
		path.lineTo((rect.right + rect.left) / 2f,
				(rect.top + rect.bottom) / 2f);
		path.close();
		context.fillPath(path);
		// The stroke comes after the fill, so the outline is drawn over the filled area.
		context.strokePath(path);
	}

	@Override
	public void readRecord(StreamReader source, int version)
			throws IOException {
		
		RectF rect = new RectF(source.readRectB());
		
		Point dimension=source.readPointB();
		Point startingPoint=source.readPointB();
		
		setGeometry(rect, dimension, startingPoint);
	}

}
