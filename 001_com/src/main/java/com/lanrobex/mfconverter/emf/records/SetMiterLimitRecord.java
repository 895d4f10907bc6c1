/*
 * Reads an integer limit and sets it on the stroke paint, but only when the context is a
 * CanvasRenderer that has a stroke paint; for any other context, or with no paint, the record does
 * nothing.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.CanvasRenderer;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SETMITERLIMIT: how far a mitred corner of the pen may reach.
 */
public class SetMiterLimitRecord extends EmfRecord {
	private int limit;

	public SetMiterLimitRecord() {
		super(58);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		limit = reader.readInt();
	}

	@Override
	public void apply(RenderContext rc) {
		if (rc instanceof CanvasRenderer && ((CanvasRenderer) rc).getStrokePaint() != null) {
			((CanvasRenderer) rc).getStrokePaint().setStrokeMiter(limit);
		}
	}
}
