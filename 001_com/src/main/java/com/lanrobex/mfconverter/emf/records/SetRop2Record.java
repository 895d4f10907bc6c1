/*
 * Reads a mix mode number, converts it through Rop2Enum and stores it in the context for later pen
 * drawing; the record itself draws nothing.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.emf.enums.Rop2Enum;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SETROP2: how the pen combines with what is drawn already.
 */
public class SetRop2Record extends EmfRecord {
	private int value;

	public SetRop2Record() {
		super(20);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		value = reader.readInt();
	}

	@Override
	public void apply(RenderContext rc) {
		// What an unlisted number becomes is decided by Rop2Enum.fromValue.
		rc.setRop2Mode(Rop2Enum.fromValue(value));
	}
}
