/*
 * Turns one WMF record's parameter bytes into work on a RenderContext: state records set context
 * fields (recomputing the mapping after any map-mode, window or viewport change), drawing records
 * build an android Path that is filled and stroked with the context's current paints, and create
 * records add a RenderObject to the context's object table, which META_SELECTOBJECT later looks up
 * by index and applies. The word, colour, box, string and DIB helpers read the bytes; none of them
 * reads past the array, and they fall back to 0, black or null.
 */
package com.lanrobex.mfconverter.wmf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.lanrobex.mfconverter.emf.enums.MapModeEnum;
import com.lanrobex.mfconverter.emf.enums.Rop2Enum;
import com.lanrobex.mfconverter.emf.model.text.TextOutRecord;
import com.lanrobex.mfconverter.render.EndOfFileRecord;
import com.lanrobex.mfconverter.render.GraphicsObject;
import com.lanrobex.mfconverter.render.RenderContext;
import com.lanrobex.mfconverter.render.RenderObject;

import java.io.UnsupportedEncodingException;

/**
 * One WMF record: its function and its parameters, which apply() reads as the function says.
 * Parameters are 16-bit little-endian words; points come y first. The current position is kept
 * as the context's current path, a path that only moves to it.
 */
public class WmfRecord extends GraphicsObject {
	/** META_EOF: the last record. */
	static class End extends WmfRecord implements EndOfFileRecord {
		End() {
			// Function 0 is also how WmfParser recognises the end record, and being an
			// EndOfFileRecord lets the renderer stop here.
			super(0, new byte[0]);
		}
	}

	/**
	 * The record's bytes after its 6-byte size and function head, held as given.
	 */
	private final byte[] params;

	public WmfRecord(int function, byte[] params) {
		super(function);
		this.params = params;
	}

	/** The signed word at index i, or 0 past the end. */
	private int signedWord(int i) {
		// Example: bytes 0x34 0x12 give 0x1234, bytes 0xFF 0xFF give -1 through the short cast; a
		// word only half present reads as 0.
		return 2 * i + 1 < params.length ? (short) ((params[2 * i] & 0xff) | params[2 * i + 1] << 8) : 0;
	}

	private int unsignedWord(int i) {
		// Used for indexes, flags and alignment, where 0xFFFF must mean 65535 rather than -1.
		return signedWord(i) & 0xffff;
	}

	private int colorRef(int i) {
		// A COLORREF is red, green, blue and a reserved byte; only the first three must be
		// present, otherwise black.
		return 2 * i + 2 < params.length ? Color.rgb(params[2 * i] & 0xff, params[2 * i + 1] & 0xff, params[2 * i + 2] & 0xff)
				: Color.BLACK;
	}

	/** The rectangle of words bottom, right, top, left starting at index i. */
	private RectF box(int i) {
		// The words lie bottom, right, top, left, so word i + 3 is left; sort() orders the edges
		// when a record gives them reversed.
		RectF r = new RectF(signedWord(i + 3), signedWord(i + 2), signedWord(i + 1), signedWord(i));
		r.sort();
		return r;
	}

	@Override
	public void apply(RenderContext rc) {
		switch (getHandle()) {
		case 0x0201: // META_SETBKCOLOR
			rc.setBkColor(colorRef(0));
			break;
		case 0x0102: // META_SETBKMODE
			rc.setBkMode(signedWord(0));
			break;
		case 0x0103: // META_SETMAPMODE
			rc.setMapMode(MapModeEnum.fromValue(signedWord(0)));
			rc.recomputeMapping();
			break;
		case 0x0104: // META_SETROP2
			rc.setRop2Mode(Rop2Enum.fromValue(signedWord(0)));
			break;
		case 0x0106: // META_SETPOLYFILLMODE
			// WMF mode 2 is WINDING; 1 (ALTERNATE) and any other value give even-odd.
			rc.setFillType(signedWord(0) == 2 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
			break;
		case 0x0209: // META_SETTEXTCOLOR
			rc.setTextColor(colorRef(0));
			break;
		case 0x012E: // META_SETTEXTALIGN
			rc.setTextAlign(unsignedWord(0));
			break;
		case 0x020B: // META_SETWINDOWORG
			// Words come y then x, so word 1 is x.
			rc.setWindowOrigin(new Point(signedWord(1), signedWord(0)));
			rc.recomputeMapping();
			break;
		case 0x020C: // META_SETWINDOWEXT
			rc.setWindowExtent(new Rect(0, 0, signedWord(1), signedWord(0)));
			rc.recomputeMapping();
			break;
		case 0x020D: // META_SETVIEWPORTORG
			rc.setViewportOrigin(new Point(signedWord(1), signedWord(0)));
			rc.recomputeMapping();
			break;
		case 0x020E: // META_SETVIEWPORTEXT
			rc.setViewportExtent(new Rect(0, 0, signedWord(1), signedWord(0)));
			rc.recomputeMapping();
			break;
		case 0x001E: // META_SAVEDC
			rc.pushState();
			break;
		case 0x0127: // META_RESTOREDC
			// A negative count -n pops n saved states; zero or a positive value pops one. Example:
			// -3 pops three, 1 pops one.
			for (int i = 0; i < Math.max(1, -signedWord(0)); i++) {
				rc.popState();
			}
			break;
		case 0x0214: // META_MOVETO
			moveTo(rc, signedWord(1), signedWord(0));
			break;
		case 0x0213: { // META_LINETO
			// The line starts at the current position (or the origin when none is set) and the end
			// point becomes the new current position.
			Path p = fromCurrent(rc);
			p.lineTo(signedWord(1), signedWord(0));
			stroke(rc, p);
			moveTo(rc, signedWord(1), signedWord(0));
			break;
		}
		case 0x0415: // META_EXCLUDECLIPRECT
			// DIFFERENCE removes the rectangle from the clip rather than narrowing to it.
			rc.getCanvas().clipRect(box(0), Region.Op.DIFFERENCE);
			break;
		case 0x0416: // META_INTERSECTCLIPRECT
			rc.getCanvas().clipRect(box(0));
			break;
		case 0x041B: { // META_RECTANGLE
			Path p = new Path();
			p.addRect(box(0), Path.Direction.CW);
			fillAndStroke(rc, p);
			break;
		}
		case 0x061C: { // META_ROUNDRECT
			Path p = new Path();
			// Words 0 and 1 are the corner ellipse's height and width, halved to radii; the box
			// follows from word 2.
			p.addRoundRect(box(2), signedWord(1) / 2f, signedWord(0) / 2f, Path.Direction.CW);
			fillAndStroke(rc, p);
			break;
		}
		case 0x0418: { // META_ELLIPSE
			Path p = new Path();
			p.addOval(box(0), Path.Direction.CW);
			fillAndStroke(rc, p);
			break;
		}
		case 0x0817: // META_ARC
		case 0x081A: // META_PIE
		case 0x0830: // META_CHORD
			arc(rc);
			break;
		case 0x0324: // META_POLYGON
		case 0x0325: { // META_POLYLINE
			Path p = new Path();
			// Word 0 is the point count, then x, y pairs (x first here); point i sits at words 1 +
			// 2i and 2 + 2i, and a zero or negative count leaves the path empty.
			int count = signedWord(0);
			for (int i = 0; i < count; i++) {
				if (i == 0) {
					p.moveTo(signedWord(1 + 2 * i), signedWord(2 + 2 * i));
				} else {
					p.lineTo(signedWord(1 + 2 * i), signedWord(2 + 2 * i));
				}
			}
			if (getHandle() == 0x0324) {
				p.close();
				fillAndStroke(rc, p);
			} else {
				stroke(rc, p);
			}
			break;
		}
		case 0x0538: { // META_POLYPOLYGON
			Path p = new Path();
			int polys = signedWord(0);
			// The per-polygon counts fill words 1 to polys, so points begin after them. Example:
			// polys 2 with counts 4 and 3 puts the first point at word 3 and the second polygon's
			// at word 11.
			int at = 1 + polys;
			for (int k = 0; k < polys; k++) {
				for (int i = 0; i < signedWord(1 + k); i++, at += 2) {
					if (i == 0) {
						p.moveTo(signedWord(at), signedWord(at + 1));
					} else {
						p.lineTo(signedWord(at), signedWord(at + 1));
					}
				}
				p.close();
			}
			fillAndStroke(rc, p);
			break;
		}
		case 0x0521: { // META_TEXTOUT
			int count = signedWord(0);
			// The string is padded to whole words, and y then x follow it. Example: count 5 takes
			// 3 words from byte 2, so y is word 4 and x is word 5.
			int words = (count + 1) / 2;
			text(rc, new Point(signedWord(2 + words), signedWord(1 + words)), string(2, count), 0, null);
			break;
		}
		case 0x0A32: { // META_EXTTEXTOUT
			int count = signedWord(2);
			int options = unsignedWord(3);
			// Mask 6 is ETO_OPAQUE (2) or ETO_CLIPPED (4); words 0 to 3 are y, x, count and
			// options.
			int at = 4 + ((options & 6) != 0 ? 4 : 0); // a rectangle follows with ETO_OPAQUE or ETO_CLIPPED
			String text = string(2 * at, count);
			int dxAt = at + (count + 1) / 2;
			int[] dx = null;
			// Widths are used only when all count of them fit in the record; otherwise dx stays
			// null and its offset is 0.
			if (2 * (dxAt + count) <= params.length) {
				dx = new int[count];
				for (int i = 0; i < count; i++) {
					dx[i] = signedWord(dxAt + i);
				}
			}
			text(rc, new Point(signedWord(1), signedWord(0)), text, dx == null ? 0 : dxAt, dx);
			break;
		}
		case 0x012D: { // META_SELECTOBJECT
			// An empty slot leaves the current pen, brush and font as they were.
			RenderObject object = rc.getObject(unsignedWord(0));
			if (object != null) {
				object.apply(rc);
			}
			break;
		}
		case 0x01F0: // META_DELETEOBJECT
			rc.putObject(unsignedWord(0), null);
			break;
		case 0x02FA: // META_CREATEPENINDIRECT
			// Word 1 is the pen width (the y word after it is not read) and the colour starts at
			// word 3.
			rc.addObject(pen(unsignedWord(0), signedWord(1), colorRef(3)));
			break;
		case 0x02FC: // META_CREATEBRUSHINDIRECT
			// Word 0 is the brush style and the colour starts at word 1; the hatch word is not
			// read.
			rc.addObject(brush(unsignedWord(0), colorRef(1)));
			break;
		case 0x02FB: // META_CREATEFONTINDIRECT
			rc.addObject(font());
			break;
		case 0x0142: // META_DIBCREATEPATTERNBRUSH
			// Style and colour-usage words take bytes 0 to 3, and the DIB starts at byte 4.
			rc.addObject(patternBrush(dib(4)));
			break;
		case 0x00F7: // META_CREATEPALETTE
		case 0x01F9: // META_CREATEPATTERNBRUSH
		case 0x06FF: // META_CREATEREGION
			// not drawn with, but they take a slot of the object table all the same
			rc.addObject(brush(1, Color.TRANSPARENT));
			break;
		case 0x0940: // META_DIBBITBLT: rop, ySrc, xSrc, height, width, yDest, xDest, bitmap
			// The DIB starts after the 2-word raster op and six more words (16 bytes). Source and
			// destination share the width and height; example: xSrc 10 and width 20 give a source
			// from 10 to 30.
			blit(rc, dib(16), new Rect(signedWord(3), signedWord(2), signedWord(3) + signedWord(5), signedWord(2) + signedWord(4)), new RectF(signedWord(7), signedWord(6), signedWord(7) + signedWord(5), signedWord(6) + signedWord(4)));
			break;
		case 0x0B41: // META_DIBSTRETCHBLT: rop, srcHeight, srcWidth, ySrc, xSrc, destHeight, destWidth, yDest, xDest, bitmap
			// Two raster-op words plus eight more put the DIB at byte 20.
			blit(rc, dib(20), new Rect(signedWord(5), signedWord(4), signedWord(5) + signedWord(3), signedWord(4) + signedWord(2)), new RectF(signedWord(9), signedWord(8), signedWord(9) + signedWord(7), signedWord(8) + signedWord(6)));
			break;
		case 0x0F43: // META_STRETCHDIB: rop, usage, then as META_DIBSTRETCHBLT
			// The extra usage word moves the DIB to byte 22.
			blit(rc, dib(22), new Rect(signedWord(6), signedWord(5), signedWord(6) + signedWord(4), signedWord(5) + signedWord(3)), new RectF(signedWord(10), signedWord(9), signedWord(10) + signedWord(8), signedWord(9) + signedWord(7)));
			break;
		default:
			// records that change nothing on the picture (escapes, palettes, stretch mode)
			break;
		}
	}

	private String string(int byteOffset, int count) {
		// The count is clamped to the bytes present, and never below 0.
		int n = Math.max(0, Math.min(count, params.length - byteOffset));
		try {
			return new String(params, byteOffset, n, "windows-1252");
		} catch (UnsupportedEncodingException e) {
			return new String(params, byteOffset, n);
		}
	}

	private void text(RenderContext rc, Point at, String text, int dxOffset, int[] dx) {
		if (text.length() > 0) {
			// Empty strings draw nothing.
			rc.drawTextAt(new TextOutRecord(at, text, dxOffset, dx), 0, 1f, 1f);
		}
	}

	/** META_ARC, META_PIE, META_CHORD: yEnd, xEnd, yStart, xStart, then the box. */
	private void arc(RenderContext rc) {
		RectF oval = box(4);
		// Angles are taken from the box centre to the start and end points with atan2, in
		// Android's y-down degrees.
		float start = angle(oval, signedWord(3), signedWord(2));
		float sweep = angle(oval, signedWord(1), signedWord(0)) - start;
		if (sweep >= 0) {
			// Example: start 0 and end 90 give sweep 90, turned into -270.
			sweep -= 360; // counterclockwise, as GDI draws arcs
		}
		Path p = new Path();
		if (getHandle() == 0x081A) {
			// A pie starts at the centre, and arcTo with forceMoveTo false joins the centre to the
			// arc; arcs and chords start at the arc.
			p.moveTo(oval.centerX(), oval.centerY());
		}
		p.arcTo(oval, start, sweep, getHandle() != 0x081A);
		if (getHandle() == 0x0817) {
			stroke(rc, p);
		} else {
			// Closing joins the arc's end to the centre for a pie or to its start for a chord.
			p.close();
			fillAndStroke(rc, p);
		}
	}

	private static float angle(RectF oval, float x, float y) {
		return (float) Math.toDegrees(Math.atan2(y - oval.centerY(), x - oval.centerX()));
	}

	/** The DIB that starts at the given byte offset of the parameters. */
	private Bitmap dib(int byteOffset) {
		// The 40-byte BITMAPINFOHEADER and at least one more byte must be present.
		if (params.length <= byteOffset + 40) {
			return null;
		}
		int headerSize = (params[byteOffset] & 0xff) | (params[byteOffset + 1] & 0xff) << 8;
		int bitCount = (params[byteOffset + 14] & 0xff) | (params[byteOffset + 15] & 0xff) << 8;
		int used = (params[byteOffset + 32] & 0xff) | (params[byteOffset + 33] & 0xff) << 8;
		// Bitmaps of 8 bits or fewer carry a palette of biClrUsed entries, or 2^bitCount when that
		// is 0. Example: 8 bits with 0 used gives 256 entries, bits at 40 + 1024 = 1064, file
		// offset 1078.
		int colors = bitCount <= 8 ? (used != 0 ? used : 1 << bitCount) : 0;
		int bitsOffset = headerSize + colors * 4;
		int size = params.length - byteOffset;
		// A 14-byte BITMAPFILEHEADER is put in front so BitmapFactory can decode it; its reserved
		// bytes stay 0.
		byte[] bmp = new byte[14 + size];
		bmp[0] = 'B';
		bmp[1] = 'M';
		putInt(bmp, 2, bmp.length);
		putInt(bmp, 10, 14 + bitsOffset);
		System.arraycopy(params, byteOffset, bmp, 14, size);
		return BitmapFactory.decodeByteArray(bmp, 0, bmp.length);
	}

	private static void putInt(byte[] b, int at, int v) {
		// Written little-endian, as the BMP header wants.
		b[at] = (byte) v;
		b[at + 1] = (byte) (v >> 8);
		b[at + 2] = (byte) (v >> 16);
		b[at + 3] = (byte) (v >> 24);
	}

	private static void blit(RenderContext rc, Bitmap bitmap, Rect src, RectF dest) {
		if (bitmap != null) {
			dest.sort();
			// The source rectangle is used only when it is non-empty and inside the bitmap;
			// otherwise the whole bitmap is stretched into dest.
			boolean inside = src.left >= 0 && src.top >= 0 && src.width() > 0 && src.height() > 0
					&& src.right <= bitmap.getWidth() && src.bottom <= bitmap.getHeight();
			rc.getCanvas().drawBitmap(bitmap, inside ? src : null, dest, null);
		}
	}

	private static void moveTo(RenderContext rc, float x, float y) {
		Path p = new Path();
		p.moveTo(x, y);
		rc.setCurrentPath(p);
	}

	private static Path fromCurrent(RenderContext rc) {
		if (rc.getCurrentPath() != null) {
			// A copy, so adding a line doesn't change the stored current position.
			return new Path(rc.getCurrentPath());
		}
		Path p = new Path();
		p.moveTo(0, 0);
		return p;
	}

	private static void stroke(RenderContext rc, Path p) {
		rc.strokePath(p);
	}

	private static void fillAndStroke(RenderContext rc, Path p) {
		// Even-odd is the default when the context has no fill type; fill gets its own copy of the
		// path.
		p.setFillType(rc.getFillType() == null ? Path.FillType.EVEN_ODD : rc.getFillType());
		rc.fillPath(new Path(p));
		rc.strokePath(p);
	}

	private static RenderObject pen(int style, int width, int color) {
		final Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
		// The low four style bits: 5 (PS_NULL) draws nothing, and 1 to 4 all use one 9-on, 4-off
		// dash.
		paint.setColor((style & 0xf) == 5 ? Color.TRANSPARENT : color); // PS_NULL
		if ((style & 0xf) >= 1 && (style & 0xf) <= 4) {
			paint.setPathEffect(new DashPathEffect(new float[] { 9, 4 }, 0));
		}
		return new RenderObject() {
			@Override
			public void apply(RenderContext rc) {
				// Each select hands the context its own copy, so later changes to it leave the
				// template alone.
				rc.setStrokePaint(new Paint(paint));
			}
		};
	}

	private static RenderObject brush(int style, int color) {
		final Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		// Style 1 is BS_NULL.
		paint.setColor(style == 1 ? Color.TRANSPARENT : color); // BS_NULL
		return new RenderObject() {
			@Override
			public void apply(RenderContext rc) {
				rc.setFillPaint(new Paint(paint));
			}
		};
	}

	private static RenderObject patternBrush(final Bitmap bitmap) {
		return new RenderObject() {
			@Override
			public void apply(RenderContext rc) {
				if (bitmap != null) {
					rc.setFillBitmap(bitmap);
				}
			}
		};
	}

	/** META_CREATEFONTINDIRECT: height, width, escapement, orientation, weight, then bytes and the face name. */
	private RenderObject font() {
		final TextPaint paint = new TextPaint();
		// Height 0 becomes 12, and a negative height is taken by its magnitude.
		paint.setTextSize(signedWord(0) == 0 ? 12 : Math.abs(signedWord(0)));
		// Bytes 10, 11 and 12 are italic, underline and strike-out; the face name starts at byte
		// 18, at most 32 bytes up to a NUL.
		boolean italic = params.length > 10 && params[10] != 0;
		paint.setUnderlineText(params.length > 11 && params[11] != 0);
		paint.setStrikeThruText(params.length > 12 && params[12] != 0);
		int end = 18;
		while (end < params.length && end < 18 + 32 && params[end] != 0) {
			end++;
		}
		String face = params.length > 18 ? new String(params, 18, end - 18) : "sans-serif";
		// Weights of 600 or more are bold.
		paint.setTypeface(Typeface.create(face, (signedWord(4) >= 600 ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0)));
		// Escapement and orientation are stored in tenths of a degree.
		final float escapement = signedWord(2) / 10f;
		final float orientation = signedWord(3) / 10f;
		return new RenderObject() {
			@Override
			public void apply(RenderContext rc) {
				rc.setTextPaint(new TextPaint(paint));
				rc.setEscapement(escapement);
				rc.setOrientation(orientation);
			}
		};
	}
}
