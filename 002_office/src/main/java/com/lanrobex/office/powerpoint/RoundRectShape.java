package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;

public class RoundRectShape extends RecordAtom {
	private Rect bounds;
	private Rect cornerSize;

	public RoundRectShape() { super(44); }

	@Override
	public void applyTo(DrawingContext cx) {
		Path r = new Path();
		RectF b = new RectF(bounds);
		// Corner radii are half of cornerSize's width and height. The shape is filled but not
		// stroked.
		r.addRoundRect(b, cornerSize.width() / 2f, cornerSize.height() / 2f, Path.Direction.CW);
		cx.fillPath(r);
	}

	@Override
	public void readRecord(StreamReader in, int len) throws IOException {
		// Bounds come before corner size, matching the stream order.
		bounds = in.readRectB();
		cornerSize = in.readRect();
	}
}
