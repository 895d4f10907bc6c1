package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_BEGINPATH: later drawing is recorded into a path instead of drawn.
 */
public class BeginPathRecord extends EmfRecord {
	public BeginPathRecord() {
		super(59);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		// no parameters
	}

	@Override
	public void apply(RenderContext rc) {
		rc.setPathAccumulator(new Path());
		rc.setPathRecording(true);
	}
}
