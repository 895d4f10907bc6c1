/*
 * Holds the text of one run, which is identified by its index in the parent, and gives its length
 * and substrings to the inlines that lay it out. The run itself draws nothing; its drawOutline
 * returns null.
 */
package com.lanrobex.edit.ppt07.outline.entity;

import android.graphics.Rect;

import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlinePage;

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
		// Bounds follow String.substring: the end is exclusive and an out-of-range index throws.
		return this.textString.substring(startChar, endChar);
	}

	public int getTextLength() {
		return this.textString == null ? 0 : this.textString.length();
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
