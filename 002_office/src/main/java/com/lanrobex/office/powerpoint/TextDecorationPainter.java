package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import com.google.common.base.Preconditions;

/**
 * Draw a text string with small caps handling, super/subscript offsets and
 * single or double decoration lines.
 * 
 */
public class TextDecorationPainter {
	private Canvas canvas;
	private TextMeasurer textState;
	private Paint paint;

	public TextDecorationPainter(TextMeasurer textState) {
		this.textState = Preconditions.checkNotNull(textState);
		this.paint = new Paint();
	}

	/**
	 * Set a Canvas where the text runs are to be drawn.
	 * 
	 * @param canvas
	 *            a Canvas
	 */
	public void setCanvas(Canvas canvas) {
		// Must be called before any draw method, as they all use this canvas.
		this.canvas = canvas;
	}

	/**
	 * Draw a section of a string of text at a particular position.
	 * 
	 * @param string
	 *            the text of which we want to draw a section
	 * @param startIndex
	 *            the start offset of the section of text we want to draw
	 * @param endIndex
	 *            the end offset of the section of text we want to draw
	 * @param x
	 *            the left edge of the string, where we want to draw the text
	 *            section
	 * @param baselineY
	 *            the baseline of the string, where we want to draw the text
	 *            section
	 */
	public void drawText(CharSequence string, int startIndex, int endIndex,
			float x, float baselineY) {
		if (string == null) {
			return;
		}
		// The caps path draws its own decoration; only the plain path below decorates here.
		float y;

		if (textState.isCapsEnabled()) {
			drawSmallCaps(string, startIndex, endIndex, x, baselineY);
		} else {
			// The baseline is lifted by scriptScale times text size, e.g. 0.3 at 20 px puts y 6 px
			// higher.
			y = (float) (baselineY - (textState.getScriptScale() 
					* textState.getTextSize()));

			TextPaint textPaint = textState.getPaint();
			canvas.drawText(string, startIndex, endIndex, x, y, textPaint);

			if (textState.getStrikeMode() != StrikeType.None) {
				// Only measured when a decoration will be drawn, as the width is needed only for
				// the line length.
				float width = textState.measureSubSequenceWidth(string, startIndex, endIndex);
				drawDecoration(width, x, y);
			}
		}
	}

	private void drawDecoration(float width, float x, float y) {
		// The color is read from the text state on every call, so it follows the current run.
		paint.setColor(textState.getColor());
		switch (textState.getStrikeMode()) {
		case Single:
			drawUnderline(width, x, y);
			break;
		case Double:
			drawStrikethrough(width, x, y);
			break;
		case None:
		default:
			// Do nothing
		}
	}

	private void drawUnderline(float width, float x, float y) {
		// The line sits half the x-height above y.
		float croppedY = y - textState.getXHeight() / 2;
		prepareStroke();
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x, croppedY, x + width, croppedY, paint);
	}

	private void drawStrikethrough(float width, float x, float y) {
		// Two lines, one stroke width above and below half the x-height.
		float crossY = y - (textState.getXHeight() / 2);
		float height = prepareStroke();
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x, crossY - height, x + width, crossY - height, paint);
		canvas.drawLine(x, crossY + height, x + width, crossY + height, paint);
	}

	/**
	 * Draw a textual run of characters in upper case. Unless all caps are
	 * requested, lower-case runs are drawn as capitals at 72% of the size.
	 * 
	 * @param string
	 *            the string of which we want to draw a range.
	 * @param startIndex
	 *            the start of the section we want to draw.
	 * @param endIndex
	 *            the end of the section we want to draw.
	 * @param x
	 *            the left edge where we want to draw.
	 * @param y
	 *            the baseline where we want to draw the string.
	 */
	private void drawSmallCaps(CharSequence string, int startIndex,
			int endIndex, float x, float y) {
		float size;
		double scale = textState.getScriptScale();
		// Positive scale shifts by ascent minus top, negative by descent minus bottom; zero leaves
		// the baseline alone.
		if (scale > 0) {
			y += scale * (textState.getScaledAscent() - textState.getTop());
		} else if (scale < 0) {
			y += scale * (textState.getScaledDescent() - textState.getBottom());
		}
		TextPaint textPaint = textState.getPaint();
		
		String temp = string.toString().toUpperCase();
		if (textState.getCapsMode() != CapsType.All) {
			// getTextWidths writes from index 0, so one array sized to the whole range serves
			// every section.
			float[] widths = new float[endIndex - startIndex];
			
			RunBreakInfo result = RunBreakFactory.create(false);
			
			int sectionStart = startIndex;
			int sectionEnd = startIndex;
			
			// allWidth is the running pen x; the drawn width is allWidth minus x.
			float allWidth = x;
			while (sectionEnd < endIndex) {
				// result.matched tells whether the run just found is drawn at full size or shrunk.
				sectionEnd = textState.findRunEnd(temp, string, sectionStart, endIndex, result);
				if (result.matched) {
					//capital section
					int length = sectionEnd - sectionStart;
					float width = 0.0f;
					textPaint.getTextWidths(temp, sectionStart, sectionStart + length, widths);
					for (int i = 0; i < length; ++i) {
						width += widths[i];
					}
					canvas.drawText(temp, sectionStart, sectionEnd, allWidth, y, textPaint);
					allWidth += width;
					sectionStart = sectionEnd;
				} else {
					//small section
					float oldTextSize = textPaint.getTextSize();
					// At 72%, a 20 px size gives 14.4 px; it is restored below, so later sections
					// and the decoration use the full size.
					textPaint.setTextSize(0.72f * oldTextSize);
					int length = sectionEnd - sectionStart;
					float width = 0.0f;
					textPaint.getTextWidths(temp, sectionStart, sectionStart + length, widths);
					for (int i = 0; i < length; ++i) {
						width += widths[i];
					}
					canvas.drawText(temp, sectionStart, sectionEnd, allWidth, y, textPaint);
					allWidth += width;
					textPaint.setTextSize(oldTextSize);
					
					sectionStart = sectionEnd;
				}
			}
			// This width covers full-size and shrunk sections together and sets the decoration
			// length.
			size = allWidth - x;
		} else {
			// All caps: draw the whole range in upper case.
			canvas.drawText(temp, startIndex, endIndex, x, y, textPaint);
			size = textState.measureSubSequenceWidth(temp, startIndex, endIndex);
		}
		if (textState.getStrikeMode() != StrikeType.None) {
			drawDecoration(size, x, y);
		}
	}

	/**
	 * Width is descent divided by six, never below 1, e.g. descent 12 gives 2; it also sets the
	 * double-line spacing.
	 */
	private float prepareStroke() {
		// Stroke width from the descent, at least 1
		float d = (textState.getScaledDescent() / 2) / 3;
		
		float lineWidth = d < 1 ? 1.0f : d;
		paint.setStrokeWidth(lineWidth);
		return lineWidth;
	}

	/**
	 * Draw only the decoration lines of a text run.
	 * 
	 * @param x
	 *            the left edge where the text must be drawn
	 * @param y
	 *            the baseline of the text
	 * @param textWidth
	 *            the total width of the text
	 */
	public void drawDecorationAt(float x, float y, float textWidth) {
		// Same script shift as drawSmallCaps, so lines drawn here match text drawn there.
		double scale = textState.getScriptScale();
		if (scale > 0) {
			y += scale * (textState.getScaledAscent() - textState.getTop());
		} else if (scale < 0) {
			y += scale * (textState.getScaledDescent() - textState.getBottom());
		}


		if (textState.getStrikeMode() != StrikeType.None) {
			drawDecoration(textWidth, x, y);
		}
	}

	/**
	 * Draw a whole string of text.
	 * 
	 * @param string
	 * @param x
	 * @param baseline
	 */
	public void drawTextAt(CharSequence string, float x, float baseline) {
		// A null string draws nothing; otherwise the whole string from 0 to its length is drawn.
		if (string != null) {
			drawTextRange(string, 0, string.length(), x, baseline);
		}
	}

	/**
	 * Draw a range of a string of text; same as drawText.
	 * 
	 * @param string
	 * @param from
	 * @param to
	 * @param x
	 * @param y
	 */
	@Deprecated
	public void drawTextRange(CharSequence string, int from, int to, float x,
			float y) {
		drawText(string, from, to, x, y);
	}

}
