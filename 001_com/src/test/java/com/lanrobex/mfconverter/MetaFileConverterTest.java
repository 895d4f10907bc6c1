package com.lanrobex.mfconverter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** EMF and WMF records drawn into a bitmap: objects, selection, shapes, header bounds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetaFileConverterTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private MetaFileConverterTest i32(int... values) {
		for (int v : values) {
			i16(v, v >>> 16);
		}
		return this;
	}

	private MetaFileConverterTest i16(int... values) {
		for (int v : values) {
			out.write(v & 0xff);
			out.write((v >> 8) & 0xff);
		}
		return this;
	}

	private MetaFileConverter converter() throws Exception {
		return new MetaFileConverter(new ByteArrayInputStream(out.toByteArray()));
	}

	@Test
	public void emfBrushAndShapesAreDrawn() throws Exception {
		// header: type, size, bounds, frame, " EMF", version, bytes, records, handles, reserved,
		// description, palette, device and millimetre sizes
		i32(1, 88, 0, 0, 99, 99, 0, 0, 0, 0, 0x464D4520, 0x10000, 0, 0).i16(2, 0).i32(0, 0, 0, 100, 100, 100, 100);
		i32(39, 24, 1, 0, 0x0000ff, 0); // CREATEBRUSHINDIRECT #1: solid red (COLORREF 0x00bbggrr)
		i32(37, 12, 1); // SELECTOBJECT #1
		i32(37, 12, 0x80000008); // SELECTOBJECT NULL_PEN
		i32(43, 24, 10, 10, 50, 50); // RECTANGLE
		i32(39, 24, 2, 0, 0x00ff00, 0); // CREATEBRUSHINDIRECT #2: green
		i32(37, 12, 2);
		i32(42, 24, 60, 60, 90, 90); // ELLIPSE
		i32(14, 20, 0, 0, 20); // EOF
		MetaFileConverter converter = converter();
		assertEquals(new Rect(0, 0, 99, 99), converter.getBounds());
		Bitmap bitmap = converter.convert(99, 99, new ScaleOptions(1f));
		assertEquals(Color.RED, bitmap.getPixel(30, 30));
		assertEquals(Color.GREEN, bitmap.getPixel(75, 75));
		assertEquals(0, Color.alpha(bitmap.getPixel(5, 80)));
		assertEquals(0, Color.alpha(bitmap.getPixel(62, 62))); // outside the ellipse, inside its box
	}

	private MetaFileConverterTest emfHeader() {
		i32(1, 88, 0, 0, 99, 99, 0, 0, 0, 0, 0x464D4520, 0x10000, 0, 0).i16(2, 0).i32(0, 0, 0, 100, 100, 100, 100);
		i32(39, 24, 1, 0, 0x0000ff, 0).i32(37, 12, 1); // solid red brush, selected
		return i32(38, 28, 2, 0, 3, 0, 0xff0000).i32(37, 12, 2); // CREATEPEN #2: solid, 3 wide, blue
	}

	@Test
	public void emfPathRecordsFillAndStrokeTheRecordedPath() throws Exception {
		emfHeader();
		i32(59, 8).i32(43, 24, 10, 10, 40, 40).i32(60, 8); // BEGINPATH, RECTANGLE, ENDPATH
		i32(62, 24, 10, 10, 40, 40); // FILLPATH
		i32(59, 8).i32(43, 24, 60, 60, 90, 90).i32(60, 8);
		i32(64, 24, 60, 60, 90, 90); // STROKEPATH
		i32(14, 20, 0, 0, 20);
		Bitmap bitmap = converter().convert(99, 99, new ScaleOptions(1f));
		assertEquals(Color.RED, bitmap.getPixel(25, 25));
		assertEquals(0, Color.alpha(bitmap.getPixel(50, 50)));
		assertEquals(Color.BLUE, bitmap.getPixel(60, 75));
		assertEquals(0, Color.alpha(bitmap.getPixel(75, 75))); // stroked only
	}

	@Test
	public void emfWorldTransformShearsAsItsMatrixSays() throws Exception {
		emfHeader();
		// SETWORLDTRANSFORM eM11 1, eM12 0, eM21 1, eM22 1: x' = x + y
		i32(35, 32, Float.floatToIntBits(1), 0, Float.floatToIntBits(1), Float.floatToIntBits(1), 0, 0);
		i32(37, 12, 0x80000008); // NULL_PEN
		i32(43, 24, 0, 40, 20, 60); // RECTANGLE
		i32(14, 20, 0, 0, 20);
		Bitmap bitmap = converter().convert(99, 99, new ScaleOptions(1f));
		assertEquals(Color.RED, bitmap.getPixel(60, 50));
		assertEquals(0, Color.alpha(bitmap.getPixel(10, 65)));
	}

	@Test
	public void wmfStretchDibDrawsItsBitmap() throws Exception {
		i16(1, 9, 0x300).i32(0).i16(0).i32(42).i16(0);
		i32(5).i16(0x020C, 100, 100); // SETWINDOWEXT height, width
		// STRETCHDIB: rop, usage, source height, width, y, x, destination height, width, y, x
		i32(42).i16(0x0F43).i32(0x00CC0020).i16(0, 2, 2, 0, 0, 40, 40, 10, 10);
		i32(40, 2, 2).i16(1, 24).i32(0, 0, 0, 0, 0, 0); // BITMAPINFOHEADER: 2 x 2, 24 bits
		for (int row = 0; row < 2; row++) {
			i16(0, 0xff, 0xff00, 0); // two red pixels (blue, green, red) and padding
		}
		i32(3).i16(0);
		Bitmap bitmap = converter().convert(100, 100, new ScaleOptions(1f));
		assertEquals(Color.RED, bitmap.getPixel(30, 30));
		assertEquals(0, Color.alpha(bitmap.getPixel(70, 70)));
	}

	@Test
	public void wmfWithPlaceableHeaderDrawsWithItsObjectTable() throws Exception {
		out.write(0xD7);
		out.write(0xCD);
		out.write(0xC6);
		out.write(0x9A);
		i16(0, 0, 0, 100, 100, 1440).i32(0).i16(0); // handle, bounds, units per inch, reserved, checksum
		i16(1, 9, 0x300).i32(0).i16(2).i32(7).i16(0); // standard header
		i32(7).i16(0x02FC, 0).i32(0x0000ff).i16(0); // CREATEBRUSHINDIRECT: object 0, red
		i32(7).i16(0x02FC, 0).i32(0x00ff00).i16(0); // CREATEBRUSHINDIRECT: object 1, green
		i32(4).i16(0x01F0, 0); // DELETEOBJECT 0: its slot is free again
		i32(7).i16(0x02FC, 0).i32(0xff0000).i16(0); // CREATEBRUSHINDIRECT: takes slot 0, blue
		i32(4).i16(0x012D, 0); // SELECTOBJECT 0
		i32(7).i16(0x041B, 60, 60, 20, 20); // RECTANGLE bottom, right, top, left
		i32(3).i16(0); // EOF
		MetaFileConverter converter = converter();
		assertEquals(new Rect(0, 0, 100, 100), converter.getBounds());
		Bitmap bitmap = converter.convert(100, 100, new ScaleOptions(1f));
		assertEquals(Color.BLUE, bitmap.getPixel(40, 40));
		assertEquals(0, Color.alpha(bitmap.getPixel(80, 80)));
	}

	@Test
	public void legacyWmfTakesItsBoundsFromTheWindow() throws Exception {
		i16(1, 9, 0x300).i32(0).i16(0).i32(5).i16(0);
		i32(5).i16(0x020B, 20, 10); // SETWINDOWORG y, x
		i32(5).i16(0x020C, 200, 300); // SETWINDOWEXT height, width
		i32(3).i16(0);
		assertEquals(new Rect(10, 20, 310, 220), converter().getBounds());
	}

	@Test(expected = MetaFileCorruptException.class)
	public void otherDataIsRefused() throws Exception {
		i32(0x474e5089);
		converter();
	}
}
