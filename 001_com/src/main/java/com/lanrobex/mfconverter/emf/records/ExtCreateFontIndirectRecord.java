/*
 * Reads the font fields of the record and on apply stores a font built by GdiObjects.font under
 * the handle. The face name is the 32 UTF-16 characters after the one-byte fields.
 */
package com.lanrobex.mfconverter.emf.records;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_EXTCREATEFONTINDIRECTW: puts a font in the object table.
 */
public class ExtCreateFontIndirectRecord extends EmfRecord {
	private int handle, height, escapement, orientation, weight;
	private boolean italic, underline, strikeOut;
	private String face;

	public ExtCreateFontIndirectRecord() {
		super(82);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		handle = reader.readInt();
		// The sign of height is dropped in GdiObjects.font, which uses its absolute value and
		// turns 0 into 12.
		height = reader.readInt();
		reader.readInt(); // width
		// Escapement and orientation are in tenths of a degree; the font divides them by ten, so
		// 900 becomes 90 degrees.
		escapement = reader.readInt();
		orientation = reader.readInt();
		weight = reader.readInt();
		italic = reader.readByte() != 0;
		underline = reader.readByte() != 0;
		strikeOut = reader.readByte() != 0;
		// These five bytes and the three flags before them make eight bytes, so the face name
		// starts right after them.
		reader.readBytes(5); // charset, precisions, quality, pitch and family
		face = reader.readUtf16String(32);
	}

	@Override
	public void apply(RenderContext rc) {
		rc.putObject(handle, GdiObjects.font(height, escapement, orientation, weight, italic, underline, strikeOut, face));
	}
}
