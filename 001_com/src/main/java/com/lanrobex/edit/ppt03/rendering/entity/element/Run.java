package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.lanrobex.edit.ppt03.rendering.ui.Constants;

/**
 * A run of a paragraph and the paint of its characters. The older slides give it no character
 * style of their own, so the paint starts in the default size and in black.
 */
public abstract class Run extends DrawableElement {

	private final TextPaint styledTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	public Run(DrawableElement parent) {
		super(parent);
		styledTextPaint.setColor(Color.BLACK);
		styledTextPaint.setTextSize(Constants.DEFAULT_FONT_SIZE);
	}

	public TextPaint getStyledTextPaint() {
		return styledTextPaint;
	}

	public boolean isUnderline() {
		return styledTextPaint.isUnderlineText();
	}
}
