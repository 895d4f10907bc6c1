/*
 * Holds a brush description (style, color, hatch) and turns it into an Android Paint when drawn.
 * The fields are filled either by the constructor or by read from a binary stream. draw builds a
 * fresh Paint from the current fields on every call and hands it to the drawing context, so later
 * field changes show on the next draw.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import java.io.IOException;

public class LogBrush implements AbstractCollectionDelegate {
	protected BrushStyle brushStyle;

	protected int color;

	protected int hatch;
	private Paint paint;

	public LogBrush() {

	}

	public LogBrush(BrushStyle brushStyle, int color, int hatch) {
		init(brushStyle, color, hatch);
	}

	/**
	 * BS_SOLID paints with the stored color and BS_NULL gives a transparent paint through alpha 0.
	 * Any other style logs a warning and falls back to red.
	 */
	private void buildPaint() {
		paint = new Paint();
		if (brushStyle != BrushStyle.BS_SOLID) {
			if (brushStyle != BrushStyle.BS_NULL) {
				Log.w("RENDER", "Color not supported!!!");
				paint.setColor(Color.RED);
			} else {
				paint.setAlpha(0);
			}
		} else {
			paint.setColor(color);
		}

	}

	private void init(BrushStyle brushStyle, int color, int hatch) {
		this.brushStyle = brushStyle;

		setColor(color);
		this.hatch = hatch;
	}

	@Override
	public void draw(DrawingContext context) {
		buildPaint();
		context.setPaint(paint);
	}

	/**
	 * Reads style, color and hatch in that order; an unrecognised style code is logged and treated
	 * as solid.
	 */
	public void read(StreamReader stream, int endPos) throws IOException {
		{
			int style = stream.readIntH();
			brushStyle = BrushStyle.fromValue(style);
			if (brushStyle == null) {
				Log.w("main", "unknown brush style: " + style);

				brushStyle = BrushStyle.BS_SOLID;

			}

			setColor(stream.readIntJ());
			hatch = stream.readIntH();
		}
	}

	public void setColor(int color) {

		this.color = color;

	}

	/**
	 * %1$h prints Integer.hashCode in hex, which is the color value itself, so 0xFF00FF00 prints
	 * as ff00ff00.
	 */
	@Override
	public String toString() {
		return "LogBrushEx color " + String.format("%1$h", color) + " style " + brushStyle;
	}
}
