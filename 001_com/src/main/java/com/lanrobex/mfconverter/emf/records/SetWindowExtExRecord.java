/*
 * Reads the window size in logical units, stores it, and rebuilds the mapping; together with the
 * viewport extent it sets how logical units scale.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Rect;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SETWINDOWEXTEX: the size of the window in logical units.
 */
public class SetWindowExtExRecord extends EmfRecord {
	private Rect extent;

	public SetWindowExtExRecord() {
		super(9);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		extent = reader.readSizeRect();
	}

	@Override
	public void apply(RenderContext rc) {
		rc.setWindowExtent(extent);
		// Must come after the setter so that the new extent is part of the rebuilt mapping.
		rc.recomputeMapping();
	}
}
