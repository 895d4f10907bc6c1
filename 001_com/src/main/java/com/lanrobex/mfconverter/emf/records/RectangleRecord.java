/*
 * Reads a box and draws it as a closed clockwise path, filled with the brush and outlined with the
 * pen, or added to the path being recorded.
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
 * EMR_RECTANGLE: a rectangle, filled and outlined.
 */
public class RectangleRecord extends EmfRecord {
	private Rect box;

	public RectangleRecord() {
		super(43);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		box = reader.readIntRect();
	}

	@Override
	public void apply(RenderContext rc) {
		Path p = new Path();
		// The Rect becomes a RectF because Path takes float coordinates.
		p.addRect(new RectF(box), Path.Direction.CW);
		Shapes.fillAndStroke(rc, p);
	}
}
