/*
 * Holds one set of vertical font metrics plus an x-height. Values come from a LayoutPaint through
 * measure or from uniform, grow field by field with merge, and are duplicated by copy.
 */
package com.lanrobex.office.word.layout2;

import android.graphics.Paint;

import com.lanrobex.office.wio.util.UnitConverter;
import com.lanrobex.office.word.layout.LayoutPaint;

/**
 * Run height metrics.
 */
public class TextMetrics implements Cloneable {

	public int top;
	public int ascent;
	public int descent;
	public int bottom;
	public int leading;
	public int xHeight;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public static TextMetrics measure(final LayoutPaint p) {
		// For bold paints the text size is temporarily set from p.weight while font metrics are
		// read, then restored before the x-height is measured. The metrics are stored as absolute
		// values because Android reports top and ascent as negative numbers.
		final float origKerning = p.getTextSize();

		if (p.bold) {
			p.setTextSize(UnitConverter.toScaledPoints(p.weight));
		}
		final Paint.FontMetricsInt fmi = p.getFontMetricsInt();

		final int top = Math.abs(fmi.top);
		final int ascent = Math.abs(fmi.ascent);
		final int descent = Math.abs(fmi.descent);
		final int bottom = Math.abs(fmi.bottom);
		final int leading = Math.abs(fmi.leading);

		if (p.bold) {
			p.setTextSize(origKerning);
		}
		// xHeight is the advance width of "x" at the paint's current size.
		final int xHeight = (int) p.measureText("x", 0, 1);
		return new TextMetrics(top, ascent, descent, bottom, leading, xHeight);
	}

	public static TextMetrics uniform(int em) {
		// An em box: top and ascent equal em, and every other field is 0.
		return new TextMetrics(em, em, 0, 0, 0, 0);
	}

	private TextMetrics(int top, int ascent, int descent, int bottom,
			int leading, int xHeight) {
		this.top = top;
		this.ascent = ascent;
		this.descent = descent;
		this.bottom = bottom;
		this.leading = leading;
		this.xHeight = xHeight;
	}

	public void merge(TextMetrics rhs) {
		// Each field takes the larger of the two values, so merging several runs yields metrics
		// that fit all of them.
		this.top = Math.max(top, rhs.top);
		this.ascent = Math.max(ascent, rhs.ascent);
		this.descent = Math.max(descent, rhs.descent);
		this.bottom = Math.max(bottom, rhs.bottom);
		this.leading = Math.max(leading, rhs.leading);
		this.xHeight = Math.max(xHeight, rhs.xHeight);
	}

	public TextMetrics copy() {
		TextMetrics dup = null;
		try {
			// Every field is an int, so the shallow clone is independent of the original; clone()
			// returns this copy.
			dup = (TextMetrics) super.clone();
		} catch (CloneNotSupportedException e) {
			// unreachable
		}
		return dup;
	}

	@Override
	public String toString() {
		return String
				.format("TextMetrics [top=%s, ascent=%s, descent=%s, bottom=%s, leading=%s, xheight=%s]",
						top, ascent, descent, bottom, leading, xHeight);
	}

}
