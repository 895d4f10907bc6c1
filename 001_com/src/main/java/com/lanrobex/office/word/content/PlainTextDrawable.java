/*
 * Draws one text span of a line onto a canvas through a single shared instance. Callers call setup
 * and setBounds, then draw. draw reads the run's properties to choose what text to draw and which
 * effect to use: emboss, shadow, engrave, outline or plain fill. The instance is shared, so its
 * fields hold the values from the most recent setup, and each setup must be followed by its own
 * draw before another caller uses it.
 */
package com.lanrobex.office.word.content;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.word.layout.LayoutObject;
import com.lanrobex.office.word.layout.paragraph.TextSpan;

public class PlainTextDrawable extends LayoutObject {

	private CharSequence text;
	private RunProperties runProps;
	private Rect bounds;
	private Paint paint;
	private int offset;
	private int baseline;
	private TextSpan line;

	/**
	 * No state is reset between uses, so every field comes from the latest setup and setBounds
	 * calls.
	 */
	private static final PlainTextDrawable INSTANCE = new PlainTextDrawable();

	public static PlainTextDrawable getInstance() {
		return INSTANCE;
	}

	private PlainTextDrawable() {

	}

	public PlainTextDrawable setBounds(Rect bounds) {
		this.bounds = bounds;
		return this;
	}

	/**
	 * offset is subtracted from the span's start and end to turn them into indexes into text. For
	 * example, a span [120, 130) with offset 100 draws text[20, 30).
	 */
	public PlainTextDrawable setup(TextSpan line, Paint paint, CharSequence text, int offset, int baseline) {
		this.line = line;
		runProps = line.getRun();
		this.text = text;
		this.paint = paint;
		this.offset = offset;
		this.baseline = baseline;
		return this;
	}

	@Override
	public void draw(Canvas canvas) {
		int start, end;
		CharSequence drawn_str;

		// All caps and small caps text is drawn converted to upper case.
		String all_caps_str = null;

		// Struck or underlined runs draw the run's separator over its full length instead of the
		// span text; the separator is a single space unless a subclass sets another.
		if (runProps.isStruck() || runProps.isUnderlined()) {
			// Draw the run's separator instead of its text
			drawn_str = runProps.getSeparator();
			start = 0;
			end = drawn_str.length();
		} else {
			// Else draw the text
			start = line.getStart();
			end = line.getEnd();

			// A trailing '\n' or U+E002 at the end of the span is not drawn, so end is pulled back
			// by one.
			char c = text.charAt(end - 1 - offset);

			if (c == '\n' || c == '\ue002') {
				--end;
			}

			drawn_str = text;
			start = start - offset;
			end = end - offset;
		}

		// Nothing is drawn when the range is empty, for example a span holding only a newline.
		if (end - start > 0) {
			// Caps text is copied and upper-cased, so start and end are reset to cover the whole
			// new string.
			if (runProps.isAllCaps() || runProps.isSmallCaps()) {
				all_caps_str = drawn_str.subSequence(start, end).toString().toUpperCase();
				start = 0;
				end = all_caps_str.length();
			}

			// Only one effect applies, checked in this order. Each of the first three draws an
			// offset copy in a fixed color, then restores the paint's color and draws the text at
			// bounds.left and baseline on top. Emboss uses light gray shifted by +2, shadow uses
			// black shifted by -1, and engrave uses black shifted by +1.
			if (runProps.isEmboss()) {
				paint.setStyle(Paint.Style.FILL);
				int orig_col = paint.getColor();
				paint.setColor(Color.LTGRAY);
				canvas.drawText(all_caps_str == null ? drawn_str : all_caps_str, start, end, bounds.left + 2,
						baseline + 2, paint);
				paint.setColor(orig_col);
				canvas.drawText(all_caps_str == null ? drawn_str : all_caps_str, start, end, bounds.left, baseline,
						paint);
			} else if (runProps.isShadow()) {
				paint.setStyle(Paint.Style.FILL);
				int orig_col = paint.getColor();
				paint.setColor(Color.BLACK);
				canvas.drawText(all_caps_str == null ? drawn_str : all_caps_str, start, end, bounds.left - 1,
						baseline - 1, paint);
				paint.setColor(orig_col);
				canvas.drawText(all_caps_str == null ? drawn_str : all_caps_str, start, end, bounds.left, baseline,
						paint);
			} else if (runProps.isEngrave()) {
				paint.setStyle(Paint.Style.FILL);
				int orig_col = paint.getColor();
				paint.setColor(Color.BLACK);
				canvas.drawText(all_caps_str == null ? drawn_str : all_caps_str, start, end, bounds.left + 1,
						baseline + 1, paint);
				paint.setColor(orig_col);
				canvas.drawText(all_caps_str == null ? drawn_str : all_caps_str, start, end, bounds.left, baseline,
						paint);
			} else if (runProps.isOutline()) {
				// Outline draws only the glyph edges, with a stroke width of 1.
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(1f);
				canvas.drawText(all_caps_str == null ? drawn_str : all_caps_str, start, end, bounds.left, baseline,
						paint);
			} else {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText(all_caps_str == null ? drawn_str : all_caps_str, start, end, bounds.left, baseline,
						paint);
			}
		}
	}

	public int getLayerLevel() {
		return 0;
	}

	@Override
	public String toString() {
		return String.format("PlainTextDrawable layerLevel:%d", getLayerLevel());
	}
}
