package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_CREATEPEN: puts a pen in the object table.
 */
public class CreatePenRecord extends EmfRecord {
	private int handle, style, width, color;

	public CreatePenRecord() {
		super(38);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		handle = reader.readInt();
		style = reader.readInt();
		width = reader.readInt(); // the x of a POINTL; its y is unused
		reader.readInt();
		color = reader.readColorRef();
	}

	@Override
	public void apply(RenderContext rc) {
		rc.putObject(handle, GdiObjects.pen(style, width, color));
	}
}
