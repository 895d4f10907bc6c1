/*
 * Stores the read point as the context's current position, a path that only moves there, which
 * LineToRecord later copies and draws from.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_MOVETOEX: the current position, where later lines start.
 */
public class MoveToExRecord extends EmfRecord {
	private Point point;

	public MoveToExRecord() {
		super(27);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		point = reader.readPoint(true);
	}

	@Override
	public void apply(RenderContext rc) {
		// Nothing is drawn here.
		Shapes.moveTo(rc, point.x, point.y);
	}
}
