package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * A run of a paragraph, with the character style read from its a:rPr.
 */
public abstract class Run extends DrawableElement {

	/** Used when the run gives no size (sz, in hundredths of a point, is absent). */
	private static final int DEFAULT_FONT_SIZE = 1800;

	private int solidFill = Color.BLACK;
	private String typeface;
	private boolean bold;
	private boolean italic;
	private boolean underline;
	private boolean strike;
	private int fontSize;

	public Run(DrawableElement parent) {
		super(parent);
	}

	public void setSolidFill(int solidFill) {
		this.solidFill = solidFill;
	}

	public void setTypeface(String typeface) {
		this.typeface = typeface;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public void setUnderline(boolean underline) {
		this.underline = underline;
	}

	public boolean isUnderline() {
		return underline;
	}

	public void setStrike(boolean strike) {
		this.strike = strike;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/** A paint in the run's colour, typeface, weight, slant, size (in points) and strike. */
	public TextPaint getStyledTextPaint() {
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(solidFill);
		int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
		paint.setTypeface(Typeface.create(typeface, style));
		paint.setTextSize((fontSize > 0 ? fontSize : DEFAULT_FONT_SIZE) / 100f);
		paint.setUnderlineText(underline);
		paint.setStrikeThruText(strike);
		return paint;
	}
}
