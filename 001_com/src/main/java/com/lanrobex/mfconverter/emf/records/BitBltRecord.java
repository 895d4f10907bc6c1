/*
 * Parses the destination rectangle, the raster operation, the source origin and, when present, a
 * device-independent bitmap. On apply, the bitmap's source area is drawn into the destination.
 * Without a bitmap, the destination is painted black, white or with the context's brush, depending
 * on the raster operation.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;
import com.lanrobex.mfconverter.util.DataBlockReader;

import java.io.IOException;

/**
 * EMR_BITBLT: copies a bitmap to a rectangle, or fills the rectangle with the brush, black or white.
 */
public class BitBltRecord extends EmfRecord {
	private Rect dest;
	private int rop, xSrc, ySrc;
	private Bitmap bitmap;

	public BitBltRecord() {
		super(76);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		reader.readIntRect(); // bounds
		int x = reader.readInt(), y = reader.readInt(), cx = reader.readInt(), cy = reader.readInt();
		// A negative cx or cy flips the rectangle, and sort() swaps its edges back into order. For
		// example, x=10 with cx=-4 gives left 6 and right 10.
		dest = new Rect(x, y, x + cx, y + cy);
		dest.sort();
		rop = reader.readInt();
		xSrc = reader.readInt();
		ySrc = reader.readInt();
		reader.readMatrix(); // source transform
		reader.readInt(); // source background colour
		reader.readInt(); // usage
		int offBmi = reader.readInt(), cbBmi = reader.readInt(), offBits = reader.readInt(), cbBits = reader.readInt();
		// The offsets count from the record start. The 100 passed on is the bytes read so far: 8
		// for type and size, 16 bounds, 16 destination, 4 rop, 8 source origin, 24 matrix, 8
		// colour and usage, and 16 offsets. With cbBmi 0, bitmap stays null.
		if (cbBmi > 0) {
			bitmap = Shapes.decodeDib(DataBlockReader.readBlock(reader, offBmi, cbBmi, offBits, cbBits, 100), cbBmi);
		}
	}

	@Override
	public void apply(RenderContext rc) {
		if (bitmap != null) {
			// The source rectangle has the destination's size and sits at the source origin, so
			// the copy is not scaled. For example, xSrc=5 with a destination 20 wide gives source
			// columns 5 to 25.
			Rect src = new Rect(xSrc, ySrc, xSrc + dest.width(), ySrc + dest.height());
			rc.getCanvas().drawBitmap(bitmap, src, dest, null);
		} else if (rop == 0x00000042) { // BLACKNESS
			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			rc.getCanvas().drawRect(dest, paint);
		} else if (rop == 0x00FF0062) { // WHITENESS
			Paint paint = new Paint();
			paint.setColor(Color.WHITE);
			rc.getCanvas().drawRect(dest, paint);
		} else {
			// Any other raster operation fills the rectangle with the context's current brush.
			Path p = new Path();
			p.addRect(new RectF(dest), Path.Direction.CW);
			rc.fillPath(p);
		}
	}
}
