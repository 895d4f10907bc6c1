/*
 * Reads the viewport size and stores it in the context, then rebuilds the mapping from logical to
 * device units so that later coordinates use it.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Rect;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SETVIEWPORTEXTEX: the size of the viewport in device units.
 */
public class SetViewportExtExRecord extends EmfRecord {
	private Rect extent;

	public SetViewportExtExRecord() {
		super(11);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		extent = reader.readSizeRect();
	}

	@Override
	public void apply(RenderContext rc) {
		rc.setViewportExtent(extent);
		// Called after the setter so that the new extent is part of the rebuilt mapping.
		rc.recomputeMapping();
	}
}
