/*
 * Supplies the shared text paints that outline runs draw with and records each run's position
 * within its paragraph. Two static paints, plain and bold, are built on first request with
 * anti-aliasing, size 24, black and fill style. Every run then reuses them, and getTextPaint picks
 * between them by the bold flag.
 */
package com.lanrobex.edit.ppt03.outline.entity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public abstract class OutlineRun extends OutlineDrawable {
	/**
	 * Created on the first call to getDefaulTextPaint and shared by all runs afterwards, so
	 * changing its settings affects every caller.
	 */
	private static TextPaint DEFAULT_TEXT_PAINT;
	private static TextPaint BOLD_TEXT_PAINT;

	public static final int DEFAULT_OUTLINE_FONTSIZE = 24;

	public static TextPaint getDefaulTextPaint() {
		if (DEFAULT_TEXT_PAINT == null) {
			DEFAULT_TEXT_PAINT = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			DEFAULT_TEXT_PAINT.setTextSize(DEFAULT_OUTLINE_FONTSIZE);
			DEFAULT_TEXT_PAINT.setColor(Color.BLACK);
			DEFAULT_TEXT_PAINT.setStyle(Paint.Style.FILL);
		}
		return DEFAULT_TEXT_PAINT;
	}

	public static TextPaint getBoldTextPaint() {
		if (BOLD_TEXT_PAINT == null) {
			BOLD_TEXT_PAINT = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			BOLD_TEXT_PAINT.setTextSize(DEFAULT_OUTLINE_FONTSIZE);
			BOLD_TEXT_PAINT.setColor(Color.BLACK);
			BOLD_TEXT_PAINT.setStyle(Paint.Style.FILL);
			BOLD_TEXT_PAINT.setTypeface(Typeface.DEFAULT_BOLD);
		}
		return BOLD_TEXT_PAINT;
	}

	/**
	 * index in parent paragraph: from 0 to paragraph's lastIndex
	 */
	protected int indexInParent;

	public OutlineRun(int indexInParent) {
		super();
		this.indexInParent = indexInParent;
	}

	public int getIndex() {
		return indexInParent;
	}

	public TextPaint getTextPaint(boolean isBold) {
		return isBold ? getBoldTextPaint() : getDefaulTextPaint();
	}
}
