package com.lanrobex.office.powerpoint;

import java.util.ListIterator;

/**
 * A list iterator over the elements of a layout, which keeps the layout's sums up to date as
 * elements are added, replaced or resized through it.
 */
public interface LayoutIterator extends ListIterator {

	LayoutNode nextElement();

	LayoutNode previousElement();

	/**
	 * The length of the text before the element last returned.
	 */
	int currentIndex();

	/**
	 * Tells the layout that the element last returned changed its width and height by the given
	 * amounts.
	 */
	void adjustLast(int dwidth, int dheight);
}
