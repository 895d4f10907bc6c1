/*
 * Wraps an OutlineBreakRun so that a line can record its break run. It draws nothing.
 */
package com.lanrobex.edit.ppt07.outline.entity;

import android.graphics.Rect;

import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlinePage;

public class OutlineBreakInline extends OutlineInline
{
	OutlineBreakRun breakRun;
	
	public OutlineBreakInline(OutlineBreakRun breakRun)
	{
		this.breakRun = breakRun;
	}
	
	public OutlineBreakRun getBreakRun()
	{
		return breakRun;
	}
	
	/**
	 * Returns null with no bounds. OutlineLine.drawOutline draws only its text inlines, so this is
	 * never measured there.
	 */
	@Deprecated
	public Rect drawOutline(PPTOutlineCanvas pptCanvas,
							PPTOutlinePage page)
	{
		return null;
	}
}
