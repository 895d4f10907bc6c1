package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_RESTOREDC: goes back to a state that EMR_SAVEDC saved.
 */
public class RestoreDcRecord extends EmfRecord {
	private int value;

	public RestoreDcRecord() {
		super(34);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		value = reader.readInt();
	}

	@Override
	public void apply(RenderContext rc) {
		// value is negative: how many saved states back to go
		for (int i = 0; i < -value; i++) {
			rc.popState();
		}
	}
}
