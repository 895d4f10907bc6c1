/*
 * Arc geometry that reads a bounding rectangle and two points from the stream and draws them as
 * one arc into the drawing context.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.RectF;

import java.io.IOException;

public class ArcShape3 extends ArcGeometry {
	public ArcShape3() {
		super(55, null, null, null);
	}
	
	@Override public void applyTo(DrawingContext context) {
		float[] result = computeAngles(context);		
		Path path = new Path();
		// result[0] is the start angle and result[1] the sweep, both in degrees for Path.arcTo.
		path.arcTo(rect, result[0], result[1]);
		context.addPath(path);
	}
	
	@Override public void readRecord(StreamReader reader, int length) throws IOException {
		setGeometry(new RectF(reader.readRectB()), reader.readPointB(), reader.readPointB());
	}
}
