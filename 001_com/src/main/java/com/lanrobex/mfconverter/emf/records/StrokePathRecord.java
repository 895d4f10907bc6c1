/*
 * Outlines the context's accumulated path with the pen, then clears it, so a later stroke or clip
 * record finds no path; when there is no path it does nothing.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_STROKEPATH: outlines the recorded path with the pen, then drops it.
 */
public class StrokePathRecord extends EmfRecord {
	public StrokePathRecord() {
		super(64);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		// The bounds are read only to move past them.
		reader.readIntRect(); // bounds
	}

	@Override
	public void apply(RenderContext rc) {
		Path path = rc.getPathAccumulator();
		if (path != null) {
			rc.strokePathOrAccumulate(path, true);
			rc.setPathAccumulator(null);
		}
	}
}
