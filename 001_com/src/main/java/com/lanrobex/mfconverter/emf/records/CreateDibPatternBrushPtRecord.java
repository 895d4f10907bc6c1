/*
 * Decodes the record's bitmap during parse, and on apply stores a brush that tiles it under the
 * handle. The 32 passed to readBlock is the bytes read so far: 8 for the record's type and size
 * plus six four-byte fields. The bitmap's offsets count from the record start.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Bitmap;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;
import com.lanrobex.mfconverter.util.DataBlockReader;

import java.io.IOException;

/**
 * EMR_CREATEDIBPATTERNBRUSHPT: puts a brush that tiles a bitmap in the object table.
 */
public class CreateDibPatternBrushPtRecord extends EmfRecord {
	private int handle;
	private Bitmap pattern;

	public CreateDibPatternBrushPtRecord() {
		super(94);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		handle = reader.readInt();
		reader.readInt(); // usage
		int offBmi = reader.readInt();
		int cbBmi = reader.readInt();
		int offBits = reader.readInt();
		int cbBits = reader.readInt();
		// With cbBmi 0 the pattern stays null, and the brush made from it fills black.
		if (cbBmi > 0) {
			pattern = Shapes.decodeDib(DataBlockReader.readBlock(reader, offBmi, cbBmi, offBits, cbBits, 32), cbBmi);
		}
	}

	@Override
	public void apply(RenderContext rc) {
		rc.putObject(handle, GdiObjects.patternBrush(pattern));
	}
}
