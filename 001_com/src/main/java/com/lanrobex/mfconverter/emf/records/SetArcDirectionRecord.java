package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.EmptyRecord;

import java.io.IOException;

/**
 * EMR_SETARCDIRECTION: arcs are drawn counterclockwise, the default, whatever it asks.
 * Read and skipped.
 */
public class SetArcDirectionRecord extends EmfRecord implements EmptyRecord {
	public SetArcDirectionRecord() {
		super(57);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		reader.skip(length);
	}
}
