/*
 * Holds the plain text of one outline run. Inlines read slices of it through getSubString, which
 * follows String.substring, so the bounds must lie within the text.
 */
package com.lanrobex.edit.ppt03.outline.entity;

import android.graphics.Rect;

import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlinePage;

public class OutlineTextRun extends OutlineRun {
	private String textString;

	public OutlineTextRun(int indexInParent) {
		super(indexInParent);
	}

	public void setText(String text) {
		this.textString = text;
	}

	public String getText() {
		return this.textString;
	}

	public String getSubString(int startChar, int endChar) {
		return textString.substring(startChar, endChar);
	}
	
	public int getTextLength(){
		// A run whose text was never set reports a length of 0 instead of failing.
		return this.textString==null?0:this.textString.length();
	}

	
	@Override
	@Deprecated
	public Rect drawOutline(PPTOutlineCanvas pptCanvas, PPTOutlinePage page) {
		return null;
	}
	@Override
	public String toString() {
		return "OutlineTextRun [textString=" + textString + "]";
	}
}
