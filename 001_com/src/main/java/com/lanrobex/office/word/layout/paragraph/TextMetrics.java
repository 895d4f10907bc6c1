/*
 * Holds integer font metrics plus an x-height. measure reads them from a DrawPaint as magnitudes,
 * ofUniform builds simple values, and takeMax merges several into their field-wise maximum, as
 * when runs share a line.
 */
package com.lanrobex.office.word.layout.paragraph;

import android.graphics.Paint;

import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.layout.DrawPaint;

/**
 * Integer font metrics of a paint, together with an x-height.
 */
public class TextMetrics implements Cloneable {
	/**
	 * Distances from the baseline taken from Android's FontMetricsInt: top and bottom cover the
	 * font's extremes, ascent and descent its typical glyphs.
	 */
	public int top;
	public int ascent;
	public int descent;
	public int bottom;
	public int leading;
	public int xHeight;

	private TextMetrics(int top, int ascent, int descent, int bottom, int lead,
                       int xheight) {
		this.top = top;
		this.ascent = ascent;
		this.descent = descent;
		this.bottom = bottom;
		leading = lead;
		this.xHeight = xheight;
	}

	/** Metrics with top and ascent set to the given value and the rest zero. */
	public static TextMetrics ofUniform(int v) {
		return new TextMetrics(v, v, 0, 0, 0, 0);
	}

	/**
	 * Each field is raised on its own, so the result can mix values from different fonts, such as
	 * top from one and descent from another.
	 */
	public void takeMax(TextMetrics other) {
		top = Math.max(top, other.top);
		ascent = Math.max(ascent, other.ascent);
		descent = Math.max(descent, other.descent);
		bottom = Math.max(bottom, other.bottom);
		leading = Math.max(leading, other.leading);
		xHeight = Math.max(xHeight, other.xHeight);
	}

	/**
	 * Shallow field copy; because the class implements Cloneable, Object.clone does not throw here
	 * and the result is not null.
	 */
	public TextMetrics copy() {
		TextMetrics r = null;
		try {
			r = (TextMetrics) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return r;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to copy so both ways of cloning give the same result.
		return copy();
	}

	@Override
	public String toString() {
		return String.format("TextMetrics [top=%s, ascent=%s, descent=%s, "
				+ "bottom=%s, leading=%s, xheight=%s]", top, ascent, descent,
				bottom, leading, xHeight);
	}

	public static TextMetrics measure(DrawPaint paint) {
		final float oldSize = paint.getTextSize();
		final boolean changingSize = paint.shifted;
		// A shifted paint is measured at its shiftSize converted by pointsToTwips, and its
		// original size is restored afterwards.
		if (changingSize) {
			paint.setTextSize(UnitConverter.pointsToTwips(paint.shiftSize));
		}

		Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
		// FontMetricsInt gives values above the baseline as negatives; abs turns every field into
		// a distance.
		int top = Math.abs(metricsInt.top);
		int ascent = Math.abs(metricsInt.ascent);
		int descent = Math.abs(metricsInt.descent);
		int bottom = Math.abs(metricsInt.bottom);
		int leading = Math.abs(metricsInt.leading);

		if (changingSize) {
			paint.setTextSize(oldSize);
		}

		// the advance of "x" stands in for the x-height
		int xWidth = (int) paint.measureText("x", 0, 1);
		
		// The x advance is measured after the size is restored, so it uses the paint's own size
		// even for shifted paints.
		return new TextMetrics(top, ascent, descent, bottom, leading, xWidth);
	}

	/** Same as {@link #ofUniform(int)}. */
	public static TextMetrics fromSize(int v) { return ofUniform(v); }
}
