/*
 * Marks a line break among a paragraph's runs; drawing does nothing, since Paragraph handles the
 * break.
 */
package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Canvas;

public class BreakRun extends Run
{
	public BreakRun(DrawableElement parent) 
	{
		super(parent);
	}

	public void draw(int startX, int startY, Canvas page)
	{
		//Nothing to do here
	}
}
