package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.emf.model.text.TextOutRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * The EMR_EXTTEXTOUT records: a string drawn at a point, in one-byte or UTF-16 characters, with the advance of each character.
 */
abstract class AbstractExtTextOutRecord extends EmfRecord {
	private final boolean wide;
	private float xScale, yScale;
	private TextOutRecord text;

	AbstractExtTextOutRecord(int type, boolean wide) {
		super(type);
		this.wide = wide;
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		reader.readIntRect(); // bounds
		reader.readInt(); // graphics mode
		xScale = reader.readFloat();
		yScale = reader.readFloat();
		Point reference = reader.readPoint(true);
		int count = reader.readInt();
		int offString = reader.readInt();
		reader.readInt(); // options
		reader.readIntRect(); // clipping and opaquing rectangle
		int offDx = reader.readInt();
		int pos = 76; // offsets count from the start of the record, its type and size included
		String s = "";
		if (count > 0 && offString >= pos) {
			reader.skip(offString - pos);
			if (wide) {
				s = reader.readUtf16String(count);
				pos = offString + count * 2;
			} else {
				s = new String(reader.readBytes(count), "windows-1252");
				pos = offString + count;
			}
		}
		int[] dx = null;
		if (offDx >= pos && count > 0) {
			reader.skip(offDx - pos);
			dx = new int[count];
			for (int i = 0; i < count; i++) {
				dx[i] = reader.readInt();
			}
		}
		text = new TextOutRecord(reference, s, offDx, dx);
	}

	@Override
	public void apply(RenderContext rc) {
		if (text.getText().length() > 0) {
			rc.drawTextAt(text, 0, xScale, yScale);
		}
	}
}
