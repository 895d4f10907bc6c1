/*
 * Abstract base holding a mutable offset and extent, which satisfy LayoutPart's getOffset and
 * getExtent for every subclass; both start at zero.
 */
package com.lanrobex.office.word.layout;

import com.lanrobex.office.word.content.TextRange;

/**
 * Layout of some part of document.
 */
public abstract class LayoutElement extends TextRange implements LayoutPart {
	private int offset;
	private int extent;

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getOffset() {
		return offset;
	}

	public void setExtent(int extent) {
		this.extent = extent;
	}

	public int getExtent() {
		return extent;
	}
}
