package com.lanrobex.office.powerpoint;

import java.util.ListIterator;

/**
 * A laid-out table cell: the rope of its text's lines, with where its text starts, its width in
 * pixels, its margins, and, for a cell of a vertical merge, the first and last cells of the merge.
 */
public class TextLayoutNode extends TextRope {
	private final int position;
	private final int cellWidth;
	private final int leftMargin;
	private final int topMargin;
	private final int rightMargin;
	private final int bottomMargin;
	private boolean merged;
	private int firstOffset;
	private int lastOffset;

	public TextLayoutNode(int position, int cellWidth, int leftMargin, int topMargin, int rightMargin,
			int bottomMargin) {
		this.position = position;
		this.cellWidth = cellWidth;
		this.leftMargin = leftMargin;
		this.topMargin = topMargin;
		this.rightMargin = rightMargin;
		this.bottomMargin = bottomMargin;
		this.firstOffset = position;
		this.lastOffset = position;
	}

	@Override
	protected TextIterator newIterator(ListIterator chunkCounter, LayoutChunk chunk, ListIterator elementCounter,
			int offsetHeight, int offsetLength) {
		return new StyleRunIterator(this, chunkCounter, chunk, elementCounter, offsetHeight, offsetLength);
	}

	public int getPosition() {
		return position;
	}

	/**
	 * The width of the cell's box, which its text is laid out in less the left and right margins.
	 */
	public int getExplicitStart() {
		return cellWidth;
	}

	/**
	 * The height its text and its top and bottom margins need.
	 */
	public int getCellHeight() {
		return topMargin + getHeight() + bottomMargin;
	}

	public int getLeftMargin() {
		return leftMargin;
	}

	public int getTopMargin() {
		return topMargin;
	}

	public int getRightMargin() {
		return rightMargin;
	}

	/**
	 * Whether the cell belongs to a vertical merge, as its first cell or a cell below it.
	 */
	public boolean isMerged() {
		return merged;
	}

	/**
	 * Makes this cell a part of the vertical merge whose first cell is first; the first cell's
	 * last offset moves down to this one.
	 */
	void mergeInto(TextLayoutNode first) {
		merged = true;
		firstOffset = first.position;
		first.merged = true;
		first.lastOffset = position;
	}

	/**
	 * The text position of the first cell of the merge.
	 */
	public int getFirstOffset() {
		return firstOffset;
	}

	/**
	 * The text position of the last cell of the merge (of the first cell only).
	 */
	public int getLastOffset() {
		return lastOffset;
	}
}
