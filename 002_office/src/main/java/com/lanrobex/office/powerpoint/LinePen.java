/*
 * Reads a pen definition from a record stream and turns it into an Android stroke Paint that is
 * set on the drawing context.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;
import android.graphics.Paint;

import java.io.IOException;

/**
 *Represents the pen used to draw lines in PPT.
 */
public class LinePen implements RecordVisitor
{
	protected int style,color;
	protected int width;
	public LinePen(){

	}

	/**
	 * Width defaults to 1 here, while the no-argument constructor leaves every field at zero until
	 * read is called.
	 */
	public LinePen(int lm, int rgb) {
		super();
		style=lm;
		color=rgb;
		width=1;
	}

	public void apply(DrawingContext dc) {
		Paint pen = new Paint();
		// A null pen style still installs a paint, only fully transparent, so later strokes draw
		// nothing visible.
		if(PenStyle.fromValue(style)==PenStyle.PS_NULL){
			pen.setColor(Color.TRANSPARENT);
		}else{
			pen.setColor(color);
		}
		pen.setStrokeWidth(width);
		pen.setStrokeCap(PenStyle.getCap(style));
		pen.setStrokeJoin(PenStyle.getJoin(style));
		pen.setPathEffect(PenStyle.getDashEffect(style));

		// Stroke style makes the paint outline shapes instead of filling them.
		pen.setStyle(Paint.Style.STROKE);
		pen.setDither(false);

		dc.setPaint(pen);
	}

	public void read(StreamReader in, int len) throws IOException {

		style=in.readInt();
		width=in.readInt();
		// This int is read only to move past it, so the color comes fourth; the read order must
		// match the record layout.
		in.readInt();
		color=in.readColor();

	}
}
