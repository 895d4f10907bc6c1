/*
 * Base class for runs that keeps the owning paragraph, the piece-table start and two format ids,
 * and derives neighbours, index and location path from the parent paragraph's run list.
 */
package com.lanrobex.edit.word.rendering.entity;

public abstract class AbstractRun implements Run {

	private Paragraph parentParagraph;

	/** 这个run在全文pieceTable中的起始偏移地址。 */
	private int start;

	private int CHPXId;

	private int PAPXId;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getCHPXId() {
		return CHPXId;
	}

	public void setCHPXId(int cHPXId) {
		this.CHPXId = cHPXId;
	}

	public int getPAPXId() {
		return PAPXId;
	}

	public void setPAPXId(int pAPXId) {
		this.PAPXId = pAPXId;
	}

	/**
	 * Subclasses must override this; ImageRun returns 1 and TextRun its text length.
	 */
	@Override
	public int getLength() {
		throw new RuntimeException("Method Not Implemented.");
	}

	/**
	 * Uses the parent's linear indexOf; returns null at the first run, and getSubsequentRun
	 * likewise returns null at the last.
	 */
	@Override
	public Run getPreviousRun() {
		int index = getParentParagraph().indexOf(this);
		return index == 0 ? null : getParentParagraph().runAt(index - 1);
	}

	@Override
	public Run getSubsequentRun() {
		int index = getParentParagraph().indexOf(this);
		return index == getParentParagraph().getRunCount() - 1 ? null
				: getParentParagraph().runAt(index + 1);
	}

	@Override
	public Paragraph getParentParagraph() {
		return parentParagraph;
	}

	@Override
	public void setParentParagraph(Paragraph parentParagraph) {
		this.parentParagraph = parentParagraph;
	}

	@Override
	public int getIndex() {
		return getParentParagraph().indexOf(this);
	}

	/**
	 * E.g. paragraph path "2" and run index 3 give "2,3".
	 */
	@Override
	public String getLocationParams() {
		return String.format("%s,%d", getParentParagraph()
				.getLocationParams(), getIndex());
	}

}
