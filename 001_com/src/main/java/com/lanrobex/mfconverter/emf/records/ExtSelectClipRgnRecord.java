package com.lanrobex.mfconverter.emf.records;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_EXTSELECTCLIPRGN: combines a region of rectangles with the clipping region.
 */
public class ExtSelectClipRgnRecord extends EmfRecord {
	private int mode;
	private Path region;

	public ExtSelectClipRgnRecord() {
		super(75);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		int size = reader.readInt();
		mode = reader.readInt();
		if (size >= 32) {
			reader.readInt(); // header size
			reader.readInt(); // type
			int count = reader.readInt();
			reader.readInt(); // size of the rectangles
			reader.readIntRect(); // bounds
			region = new Path();
			for (int i = 0; i < count && 32 + (i + 1) * 16 <= size; i++) {
				region.addRect(new RectF(reader.readIntRect()), Path.Direction.CW);
			}
		}
	}

	@Override
	public void apply(RenderContext rc) {
		if (region == null) {
			// no region: with RGN_COPY, the whole picture
			if (mode == 5) {
				rc.resetClip();
			}
			return;
		}
		switch (mode) {
		case 1: // RGN_AND
			rc.getCanvas().clipPath(region);
			break;
		case 4: // RGN_DIFF
			rc.getCanvas().clipPath(region, Region.Op.DIFFERENCE);
			break;
		default: // RGN_COPY; RGN_OR and RGN_XOR clip to the region alone
			rc.resetClip();
			rc.getCanvas().clipPath(region);
			break;
		}
	}
}
