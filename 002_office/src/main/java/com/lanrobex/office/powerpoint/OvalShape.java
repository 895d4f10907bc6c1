/*
 * Reads a bounding rectangle from the record and, when applied, builds a clockwise oval inscribed
 * in it, making it both the context's current path and an added path.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;

public class OvalShape extends RecordAtom {

	public OvalShape() {
		super(42);
	}

	public OvalShape(int type) {
		super(type);
	}

	@Override
	public void applyTo(DrawingContext data) {
		Path oval = new Path();
		RectF rectF = new RectF(bounds);
		oval.addOval(rectF, Path.Direction.CW);
		data.setPath(oval);
		data.addPath(oval);
	}

	protected Rect bounds;

	@Override
	public void readRecord(StreamReader reader, int bytes) throws IOException {
		this.bounds = reader.readRectB();
	}
}
