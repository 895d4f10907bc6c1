/*
 * Reads the device origin of the viewport, stores it, and rebuilds the mapping from logical to
 * device units so that later drawing is shifted by it.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SETVIEWPORTORGEX: the device point that the viewport starts at.
 */
public class SetViewportOrgExRecord extends EmfRecord {
	private Point origin;

	public SetViewportOrgExRecord() {
		super(12);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		// Read as a plain point, like the window origin and the clip offset.
		origin = reader.readPoint(false);
	}

	@Override
	public void apply(RenderContext rc) {
		rc.setViewportOrigin(origin);
		rc.recomputeMapping();
	}
}
