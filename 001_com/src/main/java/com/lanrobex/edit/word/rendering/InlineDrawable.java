/*
 * Describes one piece of a laid-out line: characters [startIndex, endIndex) of a run, placed
 * offsetX from the line start and measuredWidth wide. Subclasses paint it and record its bounds
 * during draw, which the caret lookups then read.
 */
package com.lanrobex.edit.word.rendering;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.edit.word.rendering.entity.Run;

abstract class InlineDrawable {

	int startIndex;

	int endIndex;

	float measuredWidth;

	float offsetX;

	Rect bounds; // drawable所占区域

	public abstract void draw(Canvas canvas, float startX, float startY, float maxLineHeight);

	public Rect getBounds() {
		return bounds;
	}

	public abstract Run getRun();

	public int getRunIndex() {
		return getRun().getIndex();
	}

	/**
	 * Right and bottom are inclusive, hence the -1: startX 10, offsetX 20, width 30 give left 30,
	 * right 59. The box extends half a row space above and below the line.
	 */
	protected void updateBounds(float startX, float startY, float maxLineHeight) {
		float left = startX + offsetX;
		float right = left + measuredWidth - 1;
		float top = startY - maxLineHeight - WordConstants.ROW_SPACE / 2;
		float bottom = startY + WordConstants.ROW_SPACE / 2 - 1;

		bounds = new Rect((int) left, (int) top, (int) right, (int) bottom);
	}

	protected abstract float[] getWidths();

	// 返回光标的X坐标；inInlineDrawableOffset[0]为-1表示位于InlineDrawable所表示的字符串前面，>=0表示位于InlineDrawable所表示的字符串后面
	protected abstract int locateCaretPositionX(float positionX, int[] inInlineDrawableOffset);
}
