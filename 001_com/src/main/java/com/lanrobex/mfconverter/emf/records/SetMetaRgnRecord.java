package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.EmptyRecord;

import java.io.IOException;

/**
 * EMR_SETMETARGN: makes the current clipping region the meta region.
 * The picture keeps the same clip, so nothing changes on it.
 */
public class SetMetaRgnRecord extends EmfRecord implements EmptyRecord {
	public SetMetaRgnRecord() {
		super(28);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		reader.skip(length);
	}
}
