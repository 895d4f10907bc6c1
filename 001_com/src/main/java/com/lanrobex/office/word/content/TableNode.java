/*
 * Base for table parts: a [start, end) position range plus a nesting level. shift moves both ends
 * by the same amount and leaves the level unchanged.
 */
package com.lanrobex.office.word.content;

public abstract class TableNode extends Position {

	private int startPos;
	private int endPos;
	private int level;

	protected TableNode(int startPos, int endPos, int level) {
		this.startPos = startPos;
		this.endPos = endPos;
		this.level = level;
	}

	@Override
	public int getStart() {
		return startPos;
	}

	@Override
	public int getEnd() {
		return endPos;
	}

	@Override
	public void shift(int delta) {
		this.startPos += delta;
		this.endPos += delta;
	}

	public int getLevel() {
		return level;
	}
}
