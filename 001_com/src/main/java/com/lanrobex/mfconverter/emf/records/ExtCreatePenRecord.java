package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_EXTCREATEPEN: puts a pen, cosmetic or geometric, in the object table.
 */
public class ExtCreatePenRecord extends EmfRecord {
	private int handle, style, width, color;

	public ExtCreatePenRecord() {
		super(95);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		handle = reader.readInt();
		reader.readIntRect(); // offBmi, cbBmi, offBits, cbBits of a pattern, not used
		style = reader.readInt();
		width = reader.readInt();
		int brushStyle = reader.readInt();
		color = reader.readColorRef();
		if (brushStyle == 1) { // BS_NULL
			style = (style & ~0xf) | 5;
		}
	}

	@Override
	public void apply(RenderContext rc) {
		rc.putObject(handle, GdiObjects.pen(style, width, color));
	}
}
