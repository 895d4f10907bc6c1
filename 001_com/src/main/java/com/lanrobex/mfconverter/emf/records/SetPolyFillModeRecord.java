/*
 * Reads the fill mode and stores the matching Path fill type in the context, which later filled
 * figures and filled paths take.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SETPOLYFILLMODE: which insides of a self-crossing figure are filled.
 */
public class SetPolyFillModeRecord extends EmfRecord {
	private int value;

	public SetPolyFillModeRecord() {
		super(19);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		value = reader.readInt();
	}

	/**
	 * Only 2 selects WINDING; 1 and any unknown value fall back to EVEN_ODD.
	 */
	@Override
	public void apply(RenderContext rc) {
		// 1 is ALTERNATE, 2 is WINDING
		rc.setFillType(value == 2 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
	}
}
