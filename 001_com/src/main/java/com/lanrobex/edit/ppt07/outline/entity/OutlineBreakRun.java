/*
 * A run standing for a line break in the outline. It keeps only the index passed to OutlineRun and
 * draws nothing.
 */
package com.lanrobex.edit.ppt07.outline.entity;

import android.graphics.Rect;

import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlinePage;

public class OutlineBreakRun extends OutlineRun
{
	public OutlineBreakRun(int indexInParent)
	{
		super(indexInParent);
	}

	/**
	 * Returns null, so this run has no drawn area.
	 */
	@Deprecated
	@Override
	public Rect drawOutline(PPTOutlineCanvas pptCanvas, PPTOutlinePage page)
	{
		return null;
	}

}
