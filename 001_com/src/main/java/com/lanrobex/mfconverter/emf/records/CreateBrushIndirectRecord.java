/*
 * Reads a handle, a style and a colour, and on apply stores the brush built by GdiObjects.brush
 * under that handle. Nothing is drawn until a select record uses the handle.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_CREATEBRUSHINDIRECT: puts a brush in the object table.
 */
public class CreateBrushIndirectRecord extends EmfRecord {
	private int handle, style, color;

	public CreateBrushIndirectRecord() {
		super(39);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		handle = reader.readInt();
		style = reader.readInt();
		color = reader.readColorRef();
		// The hatch is read only to move past it; hatched styles fill in their plain colour.
		reader.readInt(); // hatch
	}

	@Override
	public void apply(RenderContext rc) {
		rc.putObject(handle, GdiObjects.brush(style, color));
	}
}
