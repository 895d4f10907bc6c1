/*
 * Reads a colour reference and stores it as the context's background colour; nothing is drawn
 * until a later record uses it.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_SETBKCOLOR: the background colour of later text and hatches.
 */
public class SetBkColorRecord extends EmfRecord {
	private int color;

	public SetBkColorRecord() {
		super(25);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		// The int from readColorRef is passed on unchanged.
		color = reader.readColorRef();
	}

	@Override
	public void apply(RenderContext rc) {
		rc.setBkColor(color);
	}
}
