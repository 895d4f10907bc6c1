/*
 * Base type for outline elements that draw onto a PPTOutlineCanvas and return the Rect they
 * covered. It holds a width limit and content sizes that subclasses in this package read and write
 * directly.
 */
package com.lanrobex.edit.ppt07.outline.entity;

import android.graphics.Rect;

import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlinePage;

public abstract class OutlineDrawable {
	/* CHECKSTYLE:OFF */
	int maxWidth;
	
	int contentWidth;
	
	int contentHeight;
	/* CHECKSTYLE:ON */
	
	
	
	public void setMaxWidth(int maxWidth)
	{
		this.maxWidth = maxWidth;
	}
	
	
	public abstract Rect drawOutline(PPTOutlineCanvas pptCanvas,
			PPTOutlinePage page);
	
}
