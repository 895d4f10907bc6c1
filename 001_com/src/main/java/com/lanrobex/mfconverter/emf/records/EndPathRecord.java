package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_ENDPATH: ends the recording of the path, which is kept for filling, stroking or clipping.
 */
public class EndPathRecord extends EmfRecord {
	public EndPathRecord() {
		super(60);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		// no parameters
	}

	@Override
	public void apply(RenderContext rc) {
		rc.setPathRecording(false);
	}
}
