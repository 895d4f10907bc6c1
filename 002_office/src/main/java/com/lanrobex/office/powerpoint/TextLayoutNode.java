package com.lanrobex.office.powerpoint;

/**
 * A laid-out table cell: where its text starts, its width in pixels, its margins, the lines of its
 * text, and, for a cell of a vertical merge, the first and last cells of the merge.
 */
public class TextLayoutNode extends LayoutNode {
	private final int position;
	private final int length;
	private final int width;
	private final TextRope layout;
	private final int leftMargin;
	private final int topMargin;
	private final int rightMargin;
	private final int bottomMargin;
	private boolean merged;
	private int firstOffset;
	private int lastOffset;

	public TextLayoutNode(int position, int length, int width, TextRope layout, int leftMargin, int topMargin,
			int rightMargin, int bottomMargin) {
		this.position = position;
		this.length = length;
		this.width = width;
		this.layout = layout;
		this.leftMargin = leftMargin;
		this.topMargin = topMargin;
		this.rightMargin = rightMargin;
		this.bottomMargin = bottomMargin;
		this.firstOffset = position;
		this.lastOffset = position;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public int getLength() {
		return length;
	}

	@Override
	public int getWidth() {
		return width;
	}

	/**
	 * The height its text and its top and bottom margins need.
	 */
	@Override
	public int getHeight() {
		return topMargin + layout.getHeight() + bottomMargin;
	}

	@Override
	public LayoutIterator listIterator(int offset) {
		return layout.listIterator(offset);
	}

	public TextRope getLayout() {
		return layout;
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
