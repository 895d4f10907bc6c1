/*
 * Pen that reads stroke settings from a StreamReader and turns them into an anti-aliased Android
 * stroke Paint added to a DrawingContext. The constructor and read consume different field
 * sequences, so each must match the stream it is given.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Paint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StrokeStyle extends LinePen {

	private int dashStyle, miterLimit;
	private int[] dashArray;

	public StrokeStyle(StreamReader r) throws IOException {
		super();
		style = r.readIntH();
		width = r.readIntH();
		dashStyle = r.readIntB();
		color = r.readIntJ();
		miterLimit = r.readIntG();
		// A negative count stops with an IOException before any dash value is read; a count of
		// zero yields an empty dashArray.
		int dashArrayCount = r.readIntH();
		if (dashArrayCount < 0) {
			throw new IOException("Invalid dash array count: " + dashArrayCount);
		}
		List<Integer> dashes = new ArrayList<Integer>();
		for (int i = 0; i < dashArrayCount; i++) {
			dashes.add(Integer.valueOf(r.readIntH()));
		}
		dashArray = new int[dashes.size()];
		for (int i = 0; i < dashArray.length; i++) {
			dashArray[i] = dashes.get(i).intValue();
		}
	}

	@Override
	public void apply(DrawingContext fillContext) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setStrokeWidth(width);
		// Android draws a zero-width stroke as a one-pixel hairline, so the colour is made fully
		// transparent to keep that line from showing.
		if (paint.getStrokeWidth() == 0) {
			paint.setColor(0x00000000);
		}
		paint.setStrokeCap(PenStyle.getCap(style));
		paint.setStrokeJoin(PenStyle.getJoin(style));
		paint.setPathEffect(PenStyle.getDashEffect(style));
		paint.setStyle(Paint.Style.STROKE);
		paint.setDither(false);
		fillContext.addPaint(paint);
	}

	@Override
	public void read(StreamReader r, int propBits) throws IOException {
		style = r.readIntH();
		width = r.readIntH();
		dashStyle = r.readIntH();
		color = r.readIntJ();
		miterLimit = r.readIntG();
		r.readIntH(); // dashes, ignore for now.
		// A second colour value follows in the stream, and it replaces the colour read above.
		color = r.readIntJ();
	}

	@Override
	public String toString() {
		// %h prints the hash code in hex, which for an Integer is its value, so a colour of
		// 0xFF0000 appears as ff0000.
		return super.toString() + " stroke width: " + width + " color: "
				+ String.format("%1$h", color)
				+ String.format(" style: %1$h", style);
	}
}
