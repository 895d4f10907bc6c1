/*
 * Draws one slice of a text run, characters startChar up to endChar, at a baseline using the run's
 * styled paint, with an underline 2 px below when the run asks for one.
 */
package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.Log;

public class InlineDrawable extends DrawableElement {
	String index;
	private TextRun textRun;
	private int startChar;
	private int endChar;

	public InlineDrawable(DrawableElement parent, TextRun textRun,
			int startChar, int endChar) {
		super(parent);
		this.textRun = textRun;
		this.startChar = startChar;
		this.endChar = endChar;
	}

	/**
	 * Returns the stored width unchanged, because Linedrawable sets it from measured pixel widths
	 * rather than scaled values.
	 */
	public int getWidth() {
		return width;
	}

	@Override
	public void draw(int startX, int startY, Canvas page) {
		String text = getDrawingText();
		TextPaint tPaint = textRun.getStyledTextPaint();
		page.drawText(text, startX, startY, tPaint);

		if(textRun.isUnderline())
		{
			page.drawLine(startX, startY + 2, startX + width, startY + 2, tPaint);
		}
	}

	private String getDrawingText() 
	{
		String txt = textRun.getTextString();
		// An out-of-range slice is logged and drawn as empty text instead of failing the slide.
		try
		{
			return txt.substring(startChar, endChar);

		}
		catch (Exception e)
		{
			Log.e("", "", e);
			return ""; 
		}
	}

	public TextRun geTextRun()
	{
		return textRun;
	}
}
