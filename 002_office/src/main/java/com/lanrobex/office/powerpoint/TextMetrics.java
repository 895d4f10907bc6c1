package com.lanrobex.office.powerpoint;

/**
 * One laid-out line of a text body: the characters it covers (with and without its trailing
 * blanks), its width and height in pixels, where its baseline lies below its top, and the list
 * marker it starts with, if any.
 */
public class TextMetrics extends LayoutNode {
	private int length;
	private int lengthWithoutSpaces;
	private int height;
	private int width;
	private int widthLastSpaces;
	private int baselineOffset;
	private ListItemInfo listItemInfo;

	@Override
	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getLengthWithoutSpaces() {
		return lengthWithoutSpaces;
	}

	public void setLengthWithoutSpaces(int lengthWithoutSpaces) {
		this.lengthWithoutSpaces = lengthWithoutSpaces;
	}

	@Override
	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setWidthLastSpaces(int widthLastSpaces) {
		this.widthLastSpaces = widthLastSpaces;
	}

	public int getBaselineOffset() {
		return baselineOffset;
	}

	public void setBaselineOffset(int baselineOffset) {
		this.baselineOffset = baselineOffset;
	}

	public ListItemInfo getListItemInfo() {
		return listItemInfo;
	}

	public void setListItemInfo(ListItemInfo listItemInfo) {
		this.listItemInfo = listItemInfo;
	}

	/**
	 * A line is a leaf of the layout: its iterator is that of an empty rope.
	 */
	@Override
	public LayoutIterator listIterator(int offset) {
		return new TextRope().listIterator(offset);
	}

	@Override
	public String toString() {
		return "Line [Length = " + length + ",Width = " + width + ",Height = " + height + "]";
	}
}
