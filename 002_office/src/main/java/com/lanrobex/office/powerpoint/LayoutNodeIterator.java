package com.lanrobex.office.powerpoint;

/**
 * Walks the cells of a table layout in row order.
 */
public class LayoutNodeIterator {
	private final LayoutResult layout;
	private int next;

	LayoutNodeIterator(LayoutResult layout, int next) {
		this.layout = layout;
		this.next = next;
	}

	public boolean hasNext() {
		return next < layout.cellCount();
	}

	/**
	 * The text position of the next cell, or Integer.MAX_VALUE past the last one.
	 */
	public int nextIndex() {
		return hasNext() ? layout.cellAt(next).getPosition() : Integer.MAX_VALUE;
	}

	public TextLayoutNode nextNode() {
		return layout.cellAt(next++);
	}

	/**
	 * The text position of the cell last returned.
	 */
	public int getPosition() {
		return layout.cellAt(next - 1).getPosition();
	}

	int getNext() {
		return next;
	}
}
