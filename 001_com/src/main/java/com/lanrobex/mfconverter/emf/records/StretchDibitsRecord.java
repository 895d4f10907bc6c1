package com.lanrobex.mfconverter.emf.records;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;
import com.lanrobex.mfconverter.util.DataBlockReader;

import java.io.IOException;

/**
 * EMR_STRETCHDIBITS: draws a device-independent bitmap, or a part of it, stretched to a rectangle.
 */
public class StretchDibitsRecord extends EmfRecord {
	private Rect src, dest;
	private Bitmap bitmap;

	public StretchDibitsRecord() {
		super(81);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		reader.readIntRect(); // bounds
		int xDest = reader.readInt(), yDest = reader.readInt();
		int xSrc = reader.readInt(), ySrc = reader.readInt(), cxSrc = reader.readInt(), cySrc = reader.readInt();
		int offBmi = reader.readInt(), cbBmi = reader.readInt(), offBits = reader.readInt(), cbBits = reader.readInt();
		reader.readInt(); // usage
		reader.readInt(); // raster operation
		int cxDest = reader.readInt(), cyDest = reader.readInt();
		src = new Rect(xSrc, ySrc, xSrc + cxSrc, ySrc + cySrc);
		dest = new Rect(xDest, yDest, xDest + cxDest, yDest + cyDest);
		dest.sort();
		if (cbBmi > 0) {
			bitmap = Shapes.decodeDib(DataBlockReader.readBlock(reader, offBmi, cbBmi, offBits, cbBits, 80), cbBmi);
		}
	}

	@Override
	public void apply(RenderContext rc) {
		if (bitmap != null) {
			// a source rectangle that does not lie in the bitmap draws the whole bitmap
			Rect from = src.width() > 0 && src.height() > 0 && src.right <= bitmap.getWidth()
					&& src.bottom <= bitmap.getHeight() ? src : null;
			rc.getCanvas().drawBitmap(bitmap, from, dest, null);
		}
	}
}
