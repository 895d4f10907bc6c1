/*
 * Shape record that reads one rectangle from the stream and, when applied, draws it as a closed
 * path that is first filled and then stroked in the drawing context.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;

public class RectShape extends RecordAtom {
	protected Rect bounds;

	public RectShape() { super(43); }

	protected RectShape(int defaultType) {
		super(defaultType);
	}

	@Override
	public void applyTo(DrawingContext cx) {
		Path r = new Path();
		RectF b = new RectF(bounds);
		r.addRect(b, Path.Direction.CCW);
		cx.fillPath(r);
		cx.strokePath(r);
	}

	@Override
	public void readRecord(StreamReader in, int len) throws IOException {
		bounds = in.readRectB();
	}
}
