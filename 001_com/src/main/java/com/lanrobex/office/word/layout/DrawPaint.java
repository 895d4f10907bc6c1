package com.lanrobex.office.word.layout;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * A text paint with additional style information for rendering.
 */
public class DrawPaint extends TextPaint {
	
	public int overrideColor;

	public boolean shifted;
	
	public boolean useOverrideColor;
	
	public int shiftSize;
	
	/**
	 * Text drawn with this paint is always antialiased.
	 */
	public DrawPaint() {
		super(Paint.ANTI_ALIAS_FLAG);
	}
}
