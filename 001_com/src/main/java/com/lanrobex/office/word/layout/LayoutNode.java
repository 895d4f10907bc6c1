/*
 * Abstract piece of a paragraph layout that is either a TextLine or a TableLayout. Instances come
 * from the package-private factories, and LayoutBuilder sets their start and margins through the
 * package-private setters. Its range is start plus getExtent, and it carries left, top and right
 * margins.
 */
package com.lanrobex.office.word.layout;

import com.lanrobex.office.word.content.TextRange;
import com.lanrobex.office.word.layout.table.TableLayout;
import com.lanrobex.office.word.layout2.TextLine;

/**
 * Model part of a paragraph. Either a horizontal line flow or a rectangular box.
 */
public abstract class LayoutNode extends TextRange implements Ranged {
	private int start;
	private int leftMargin;
	private int topMargin;
	private int rightMargin;

	static TextLine createLine(int w, int lineNumber) {
		return new TextLine(w, lineNumber);
	}

	static TableLayout createBox() {
		return new TableLayout();
	}

	@Override
	public int getStart3() {
		return start;
	}

	void setStart(int start) {
		this.start = start;
	}

	@Override
	public int getEnd3() {
		return getStart3() + getExtent();
	}

	public int getLeftMargin() {
		return leftMargin;
	}

	void setLeftMargin(int leftMargin) {
		this.leftMargin = leftMargin;
	}

	public int getTopMargin() {
		return topMargin;
	}

	void setTopMargin(int topMargin) {
		this.topMargin = topMargin;
	}

	public int getRightMargin() {
		return rightMargin;
	}

	public void setRightMargin(int rightMargin) {
		this.rightMargin = rightMargin;
	}

	/**
	 * Both type tests default to false, so asLine and asBox return null unless a subclass
	 * overrides the matching test.
	 */
	public boolean isLine() {
		return false;
	}

	public boolean isBox() {
		return false;
	}

	public TextLine asLine() {
		return isLine() ? (TextLine) this : null;
	}

	public TableLayout asBox() {
		return isBox() ? (TableLayout) this : null;
	}

	public abstract int getExtent();
}
