/*
 * Stores the text of a run; draw does nothing, and getTextString returns an empty string in place
 * of null when no text was set.
 */
package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Canvas;

/*
 * Holds the text of a run.
 */
public class TextRun extends Run {

	private String text;

	public TextRun(DrawableElement parent) {
		super(parent);
	}
	
	public void setText(String text) {
		this.text = text;
	}

	@Override
	@Deprecated
	public void draw(int offsetX, int offsetY, Canvas canvas) {
	}

	public String getTextString() {
		return text != null ? text : "";
	}
	
}
