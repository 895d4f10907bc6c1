package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.lanrobex.edit.ppt03.rendering.ui.Constants;

/**
 * A run of a paragraph and the paint of its characters: the style the slide's character style
 * (or its master's) gives it, else the default size, in black.
 */
public abstract class Run extends DrawableElement {

	private final TextPaint styledTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	private String typeface;
	private boolean bold;
	private boolean italic;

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

	public void setUnderline(boolean underline) {
		styledTextPaint.setUnderlineText(underline);
	}

	public void setSolidFill(int rgb) {
		styledTextPaint.setColor(rgb);
	}

	/** The size in points. */
	public void setFontSize(Integer size) {
		styledTextPaint.setTextSize(size);
	}

	public void setTypeface(String typeface) {
		this.typeface = typeface;
		updateTypeface();
	}

	public void setBold(boolean bold) {
		this.bold = bold;
		updateTypeface();
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
		updateTypeface();
	}

	private void updateTypeface() {
		int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
		styledTextPaint.setTypeface(Typeface.create(typeface, style));
	}
}
