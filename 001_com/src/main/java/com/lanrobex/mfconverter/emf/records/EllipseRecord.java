/*
 * Reads a bounding box. On apply, it adds the oval inscribed in that box to a new Path, which is
 * filled with the brush and outlined with the pen in one call.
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
 * EMR_ELLIPSE: an ellipse in a box, filled and outlined.
 */
public class EllipseRecord extends EmfRecord {
	private Rect box;

	public EllipseRecord() {
		super(42);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		box = reader.readIntRect();
	}

	@Override
	public void apply(RenderContext rc) {
		Path p = new Path();
		// Path.addOval takes float bounds, hence the RectF.
		p.addOval(new RectF(box), Path.Direction.CW);
		Shapes.fillAndStroke(rc, p);
	}
}
