/*
 * Lays out one line of a Paragraph: addInline fits slices of text runs into the width that is
 * left, and draw places them by the paragraph's alignment. The paragraph reads maxWidth and
 * maxHeight to align the line and to move down to the next one.
 */
package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Canvas;
import android.text.TextPaint;

import java.util.ArrayList;

public class Linedrawable extends DrawableElement {
	ArrayList<InlineDrawable> inlineDrawables = new ArrayList<InlineDrawable>();

	public static final int ADD_RESULT_ALL = 0;
	public static final int ADD_RESULT_PART = 1;
	public static final int ADD_RESULT_FAIL = 2;

	public int left;
	public int top;
	public int index;
	public Linedrawable(Paragraph parent, int index) {
		super(parent);
		this.remainingWidth = parent.getWidth();
		this.index = index;
		maxWidth = 0;
		maxHeight = 0;
	}

	int remainingWidth;
	public int maxWidth;
	public int maxHeight;

	/**
	 * Returns the index where the next slice should start. If it equals startChar, nothing fit on
	 * a non-empty line and the caller must open a new line. If it equals the text length, the run
	 * is finished. Any value in between means the line filled part-way through the run.
	 */
	public int addInline(TextRun textRun, int startChar) {
		TextPaint textPaint = textRun.getStyledTextPaint();
		String text = textRun.getTextString();
		int textLen = text.length();
		if (textLen == 0)
			return startChar;
		float textHeight = textPaint.getTextSize();
		float []measureWidth = new float[1];
		int endChar = textPaint.breakText(text, startChar, textLen, true, remainingWidth, measureWidth);
		// breakText returns a count, so adding startChar turns it into an index: with startChar 4
		// and 6 characters fitting, endChar becomes 10.
		endChar += startChar;
		if(endChar == startChar)
		{
			// 空行中至少放入一个字符
			if(inlineDrawables.size() == 0)
			{
				// An empty line takes one character even when it does not fit, so a run wider than
				// the line still moves forward instead of looping; the width left can go negative,
				// and the next call then returns at once.
				endChar++;
				float firstCharWidth = textPaint.measureText(text, startChar, endChar);
				InlineDrawable inlineDrawable = new InlineDrawable(this, textRun, startChar, endChar);
				inlineDrawable.setDimension((int)firstCharWidth, (int)textHeight);
				this.maxWidth += firstCharWidth;
				if(maxHeight < textHeight)
					maxHeight = (int)textHeight;
				remainingWidth -= (int)firstCharWidth;
				inlineDrawables.add(inlineDrawable);
				return endChar;
			}
			return endChar;
		}
		else if(endChar == textLen)
		{
			if(maxHeight < textHeight)
				maxHeight = (int)textHeight;
			maxWidth += measureWidth[0];
			remainingWidth -= (int)measureWidth[0];
			InlineDrawable inlineDrawable = new InlineDrawable(this, textRun, startChar, endChar);
			inlineDrawable.setDimension((int)measureWidth[0], (int)textHeight);
			inlineDrawables.add(inlineDrawable);
			return endChar;
		}
		else
		{
			if(maxHeight < textHeight)
				maxHeight = (int)textHeight;
			maxWidth += measureWidth[0];
			remainingWidth -= (int)measureWidth[0];
			InlineDrawable inlineDrawable = new InlineDrawable(this, textRun, startChar, endChar);
			inlineDrawable.setDimension((int)measureWidth[0], (int)textHeight);
			inlineDrawables.add(inlineDrawable);
			return endChar;
		}
		
	}

	public boolean isEmpty() {
		return inlineDrawables.size() == 0;
	}

	@Override
	public void draw(int startX, int startY, Canvas page) {
		// Text is drawn on a baseline placed the tallest text size below the line top.
		int lineY = startY + maxHeight;
		int pAligment = this.getAlignment();
		// 对齐方式: 0、1 左对齐, 2 居中, 3 右对齐
		if(index == 0 && 
				( pAligment == 1
				|| pAligment == 0)){
			Paragraph parent = (Paragraph) this.parent;
			startX += parent.getIndent() + parent.getMarL();
		}
		// Centering adds half the unused width (paragraph width 400 and line width 300 give 50);
		// right alignment adds all of it.
		if(pAligment == 2){
			int parentWidth = this.parent.getWidth();
			startX += (parentWidth - maxWidth) / 2;
		}
		else if(this.parent.getAlignment() == 3){
			startX += this.parent.getWidth() - maxWidth;
		}
		
		int right = startX;
		for(InlineDrawable inline: inlineDrawables)
		{
			inline.draw(right, lineY, page);
			right += inline.getWidth();
		}
	}
}
