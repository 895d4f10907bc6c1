package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SAVEDC: saves the drawing state (paints, transform, clip, path) for EMR_RESTOREDC.
 */
public class SaveDcRecord extends EmfRecord {
	public SaveDcRecord() {
		super(33);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		// no parameters
	}

	@Override
	public void apply(RenderContext rc) {
		rc.pushState();
	}
}
