/*
 * Base for paragraph elements. It stores the owning paragraph plus plain offset, length and height
 * values, and derives sibling links, index and description from the paragraph's element list.
 * getType throws unless a subclass overrides it. setParagraph must be called first, since each
 * lookup goes through the paragraph.
 */
package com.lanrobex.edit.rtf.rendering.entity;

public abstract class AbstractEntity implements Element {
	private Paragraph paragraph;
	private int offset;
	private int length;
	private int height;

	@Override
	public int getType() {
		throw new RuntimeException("Method Not Implemented.");
	}

	@Override
	public Element getPreviousSibling() {
		// The first element, at index 0, has no previous sibling and gets null.
		int idx = getParagraph().indexOfElement(this);
		return (idx == 0 ? null : getParagraph().getElement(idx - 1));
	}

	@Override
	public Element getNextSibling() {
		int idx = getParagraph().indexOfElement(this);
		// The last element gets null as its next sibling.
		return (idx == (getParagraph().getElementCount() - 1) ? null
				: getParagraph().getElement(idx + 1));
	}

	@Override
	public Paragraph getParagraph() {
		return paragraph;
	}

	@Override
	public void setParagraph(Paragraph paragraph) {
		this.paragraph = paragraph;
	}

	@Override
	public int getIndex() {
		return getParagraph().indexOfElement(this);
	}

	@Override
	public String describe() {
		// Joins the paragraph's location and this element's index with a comma.
		return String.format("%s,%d", getParagraph().getLocation(),
				getIndex());
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
