/*
 * Base for outline runs: holds the run's index within its paragraph and hands out two lazily
 * built, process-wide text paints, regular and bold, both 18 px black fill with anti-aliasing.
 */
package com.lanrobex.edit.ppt07.outline.entity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public abstract class OutlineRun extends OutlineDrawable {
	public static final int DEFAULT_OUTLINE_FONTSIZE = 18;
	/**
	 * Created on first request and shared by every run and by paragraph bullets, so changing it
	 * changes all outline text.
	 */
	private static TextPaint DEFAULT_TEXT_PAINT;

	public static TextPaint getDefaulTextPaint() {
		if (DEFAULT_TEXT_PAINT == null) {
			DEFAULT_TEXT_PAINT = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
			DEFAULT_TEXT_PAINT.setTextSize(DEFAULT_OUTLINE_FONTSIZE);
			DEFAULT_TEXT_PAINT.setColor(Color.BLACK);
			DEFAULT_TEXT_PAINT.setStyle(Paint.Style.FILL);
		}
		return DEFAULT_TEXT_PAINT;
	}

	private static TextPaint BOLD_TEXT_PAINT;

	public static TextPaint getBoldTextPaint() {
		if (BOLD_TEXT_PAINT == null) {
			BOLD_TEXT_PAINT = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
			BOLD_TEXT_PAINT.setTextSize(DEFAULT_OUTLINE_FONTSIZE);
			BOLD_TEXT_PAINT.setColor(Color.BLACK);
			BOLD_TEXT_PAINT.setStyle(Paint.Style.FILL);
			BOLD_TEXT_PAINT.setTypeface(Typeface.DEFAULT_BOLD);
		}
		return BOLD_TEXT_PAINT;
	}

	/**
	 * Matched by OutlineParagraph.getRun and the caret lookups in place of the list position.
	 */
	protected int indexInParent;

	public OutlineRun(int indexInParent) {
		this.indexInParent = indexInParent;
	}

	public int getIndex() {
		return indexInParent;
	}

	public TextPaint getTextPaint(boolean isBold) {
		return isBold ? getBoldTextPaint() : getDefaulTextPaint();
	}
}
