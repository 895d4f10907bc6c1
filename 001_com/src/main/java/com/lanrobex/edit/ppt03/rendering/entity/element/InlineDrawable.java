/*
 * Draws one slice of a TextRun's text, from startChar up to but not including endChar, with the
 * run's styled paint, and underlines it when the run asks for it.
 */
package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.Log;

public class InlineDrawable extends DrawableElement {

	private TextRun textRun;
	private int startChar;
	private int endChar;
	String index;
	/**
	 * Returns the measured pixel width that Linedrawable stored, with no scaling and no parent
	 * fallback, because line layout adds these widths directly.
	 */
	@Override
	public int getWidth() {
		return width;
	}
	public InlineDrawable(DrawableElement parent, TextRun textRun, int startChar, int endChar) {
		super(parent);
		this.textRun = textRun;
		this.startChar = startChar;
		this.endChar = endChar;
	}

	@Override
	public void draw(int startX, int startY, Canvas page) {
		String drawingText = getDrawingText();
		TextPaint textPaint = this.textRun.getStyledTextPaint();
		// startY is the text baseline; the underline sits 2 px below it and spans the stored
		// width.
		page.drawText(drawingText, startX, startY, textPaint);
		if(textRun.isUnderline())
			page.drawLine(startX, startY + 2, startX + width, startY + 2, textPaint);
	}

	private String getDrawingText() {
		String fulltextString = textRun.getTextString();
		String s = "";
		try {
			s = fulltextString.substring(startChar, endChar);
		} catch (Exception e) {
			Log.e("", "", e);
		}
		return s;
	}

}
