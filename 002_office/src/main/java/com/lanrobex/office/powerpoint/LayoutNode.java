package com.lanrobex.office.powerpoint;

/**
 * An element of a text layout: a laid-out line, or a rope of them. Its length counts the
 * characters it covers, its height and width are in pixels.
 */
public abstract class LayoutNode {

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getLength();

	/**
	 * An iterator over the elements this one holds, placed before the element that covers the
	 * given character offset.
	 */
	public abstract LayoutIterator listIterator(int offset);
}
