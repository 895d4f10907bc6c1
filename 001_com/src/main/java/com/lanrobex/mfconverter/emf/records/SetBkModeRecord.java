package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SETBKMODE: whether text and hatches fill their background (2, OPAQUE) or not (1, TRANSPARENT).
 */
public class SetBkModeRecord extends EmfRecord {
	private int value;

	public SetBkModeRecord() {
		super(18);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		value = reader.readInt();
	}

	@Override
	public void apply(RenderContext rc) {
		rc.setBkMode(value);
	}
}
