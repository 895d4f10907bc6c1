/*
 * Draws the characters startIndex to endIndex of one text run at positions built from the run's
 * per-character widths, adds an optional underline and background fill, and maps a click x to the
 * nearest character edge in that slice. draw sets bounds through updateBounds, and
 * locateCaretPositionX reads them, so a caret lookup needs a prior draw.
 */
package com.lanrobex.edit.word.rendering;

import android.graphics.AvoidXfermode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Xfermode;
import android.text.TextPaint;

import com.lanrobex.edit.word.rendering.entity.Run;
import com.lanrobex.edit.word.rendering.entity.TextRun;

class InlineTextDrawable extends InlineDrawable {

	private TextRun textRun;
	private TextPaint textPaint;
	static TextPaint mBgPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	static Xfermode mXfermode = new AvoidXfermode(0xffffffff, 255, AvoidXfermode.Mode.TARGET);

	public InlineTextDrawable(TextRun textRun, int startIndex, int endIndex,
			float offsetX, TextPaint textPaint, float measuredWidth) {
		this.textRun = textRun;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.offsetX = offsetX;
		this.textPaint = textPaint;
		this.measuredWidth = measuredWidth;
	}

	@Override
	public void draw(Canvas canvas, float startX, float startY, float lineHeight) {

		int len = endIndex - startIndex;
		float actualStartX = startX + offsetX;

		float sum = 0;
		float[] widths = getWidths();
		// Holds x,y pairs, one per character: with widths {5, 7} and actualStartX 10, pos is {10,
		// startY, 15, startY}.
		float[] pos = new float[len * 2];
		
		for (int i = 0; i < len; i++) {
			pos[i * 2 + 0] = actualStartX + sum;
			pos[i * 2 + 1] = startY;
			sum += widths[i];
		}

		String textPart = textRun.getText().substring(startIndex, endIndex);

		canvas.drawPosText(textPart, pos, textPaint);
		
		if (textRun.isUnderlined()) {
			canvas.drawLine(actualStartX, startY + textPaint.descent(),
					actualStartX + measuredWidth + 1, startY
							+ textPaint.descent(), textPaint);
		}
		
		// Bounds must be set before the background rect below, which is built from them; a bgColor
		// of -1 skips the fill.
		this.updateBounds(startX, startY, lineHeight);
		
		int bgColor = textRun.getBgColor();
		if(-1 != bgColor){
			mBgPaint.setColor(bgColor);
			mBgPaint.setXfermode(mXfermode);
			canvas.drawRect(bounds.left, bounds.top,bounds.right + 1,bounds.bottom,mBgPaint);
		}
	}
	
	@Override
	public Run getRun() {
		return textRun;
	}

	@Override
	protected float[] getWidths() {
		float[] textRunWidths = textRun.getWidths();
		int len = endIndex - startIndex;
		float[] widths = new float[len];
		for (int i = 0; i < len; i++){
			widths[i] = textRunWidths[startIndex + i];
		}
		return widths;
	}

	@Override
	protected int locateCaretPositionX(float clickX, int[] inInlineDrawableOffsetResult) {
		float[] widths = getWidths();
		int caretX = bounds.left;
		float sum = bounds.left;
		int closest = -1;
		
		for (int i = 0; i < widths.length; i++) {
			
			sum += widths[i];
			if (Math.abs(sum - clickX) < Math.abs(caretX - clickX)) {
				caretX = (int) sum;				
				closest = i;
			} 
		}
		
		inInlineDrawableOffsetResult[0] = closest;

		return caretX;
	}
}
