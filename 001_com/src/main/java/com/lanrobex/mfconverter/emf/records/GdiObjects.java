package com.lanrobex.mfconverter.emf.records;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.lanrobex.mfconverter.render.RenderContext;
import com.lanrobex.mfconverter.render.RenderObject;

/**
 * The objects that the create records put in the object table, and the stock objects that
 * EMR_SELECTOBJECT names with the high bit set. Selecting one makes the context draw with it.
 */
final class GdiObjects {
	private GdiObjects() {
	}

	/** A pen: the paint that outlines are stroked with. */
	static RenderObject pen(int style, int width, int color) {
		final Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
		paint.setColor((style & 0xf) == 5 ? Color.TRANSPARENT : color); // PS_NULL
		switch (style & 0xf) {
		case 1: // PS_DASH
			paint.setPathEffect(new DashPathEffect(new float[] { 18, 6 }, 0));
			break;
		case 2: // PS_DOT
			paint.setPathEffect(new DashPathEffect(new float[] { 3, 3 }, 0));
			break;
		case 3: // PS_DASHDOT
			paint.setPathEffect(new DashPathEffect(new float[] { 9, 6, 3, 6 }, 0));
			break;
		case 4: // PS_DASHDOTDOT
			paint.setPathEffect(new DashPathEffect(new float[] { 9, 3, 3, 3, 3, 3 }, 0));
			break;
		default:
			break;
		}
		int cap = style & 0xf00;
		paint.setStrokeCap(cap == 0x100 ? Paint.Cap.SQUARE : cap == 0x200 ? Paint.Cap.BUTT : Paint.Cap.ROUND);
		int join = style & 0xf000;
		paint.setStrokeJoin(join == 0x1000 ? Paint.Join.BEVEL : join == 0x2000 ? Paint.Join.MITER : Paint.Join.ROUND);
		return new RenderObject() {
			@Override
			public void apply(RenderContext rc) {
				rc.setStrokePaint(new Paint(paint));
			}
		};
	}

	/** A solid brush, or with style 1 (BS_NULL) one that fills nothing. Hatches fill in their colour. */
	static RenderObject brush(int style, int color) {
		final Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(style == 1 ? Color.TRANSPARENT : color);
		return new RenderObject() {
			@Override
			public void apply(RenderContext rc) {
				rc.setFillPaint(new Paint(paint));
			}
		};
	}

	/** A brush that tiles a bitmap; without a bitmap it fills black. */
	static RenderObject patternBrush(final Bitmap pattern) {
		return new RenderObject() {
			@Override
			public void apply(RenderContext rc) {
				if (pattern != null) {
					rc.setFillBitmap(pattern);
				} else {
					Paint paint = new Paint();
					paint.setColor(Color.BLACK);
					rc.setFillPaint(paint);
				}
			}
		};
	}

	/** A font: the paint of later text, and the angles that it is turned by. */
	static RenderObject font(int height, int escapement, int orientation, int weight, boolean italic,
			boolean underline, boolean strikeOut, String face) {
		final TextPaint paint = new TextPaint();
		paint.setTextSize(height == 0 ? 12 : Math.abs(height));
		int style = (weight >= 600 ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
		paint.setTypeface(Typeface.create(face, style));
		paint.setUnderlineText(underline);
		paint.setStrikeThruText(strikeOut);
		final float escapementDegrees = escapement / 10f;
		final float orientationDegrees = orientation / 10f;
		return new RenderObject() {
			@Override
			public void apply(RenderContext rc) {
				rc.setTextPaint(new TextPaint(paint));
				rc.setEscapement(escapementDegrees);
				rc.setOrientation(orientationDegrees);
			}
		};
	}

	/** The stock object with the given index (the handle without its high bit), or null for an unknown one. */
	static RenderObject stock(int index) {
		switch (index) {
		case 0: // WHITE_BRUSH
			return brush(0, Color.WHITE);
		case 1: // LTGRAY_BRUSH
			return brush(0, Color.rgb(192, 192, 192));
		case 2: // GRAY_BRUSH
			return brush(0, Color.rgb(128, 128, 128));
		case 3: // DKGRAY_BRUSH
			return brush(0, Color.rgb(64, 64, 64));
		case 4: // BLACK_BRUSH
			return brush(0, Color.BLACK);
		case 5: // NULL_BRUSH
			return brush(1, Color.BLACK);
		case 6: // WHITE_PEN
			return pen(0, 0, Color.WHITE);
		case 7: // BLACK_PEN
			return pen(0, 0, Color.BLACK);
		case 8: // NULL_PEN
			return pen(5, 0, Color.BLACK);
		case 10: // OEM_FIXED_FONT
		case 11: // ANSI_FIXED_FONT
			return font(12, 0, 0, 400, false, false, false, "monospace");
		case 12: // ANSI_VAR_FONT
		case 13: // SYSTEM_FONT
		case 14: // DEVICE_DEFAULT_FONT
		case 16: // SYSTEM_FIXED_FONT
		case 17: // DEFAULT_GUI_FONT
			return font(12, 0, 0, 400, false, false, false, "sans-serif");
		default:
			return null;
		}
	}
}
