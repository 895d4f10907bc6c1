/*
 * Reads a box and a corner size, then draws a rounded rectangle through Shapes.fillAndStroke,
 * which fills and outlines it or adds it to the recorded path.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_ROUNDRECT: a rectangle with rounded corners, filled and outlined.
 */
public class RoundRectRecord extends EmfRecord {
	private Rect box;
	private Rect corner;

	public RoundRectRecord() {
		super(44);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		box = reader.readIntRect();
		corner = reader.readSizeRect();
	}

	@Override
	public void apply(RenderContext rc) {
		Path p = new Path();
		// The corner size is the whole corner ellipse, so its sides are halved into radii: a 20 by
		// 10 corner gives radii of 10 and 5.
		p.addRoundRect(new RectF(box), corner.width() / 2f, corner.height() / 2f, Path.Direction.CW);
		Shapes.fillAndStroke(rc, p);
	}
}
