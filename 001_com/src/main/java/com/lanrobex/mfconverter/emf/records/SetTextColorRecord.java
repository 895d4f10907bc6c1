/*
 * Reads a colour reference and stores it as the context's text colour for the text records that
 * follow; nothing is drawn here.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SETTEXTCOLOR: the colour of later text.
 */
public class SetTextColorRecord extends EmfRecord {
	private int color;

	public SetTextColorRecord() {
		super(24);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		// The int from readColorRef is kept unchanged.
		color = reader.readColorRef();
	}

	@Override
	public void apply(RenderContext rc) {
		rc.setTextColor(color);
	}
}
