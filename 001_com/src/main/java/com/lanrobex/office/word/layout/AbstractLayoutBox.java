/*
 * Base for positioned layout boxes that keep x, y, height, baseline and the paragraph layout they
 * belong to. Only this package can set x, y and height. Static factories create row boxes
 * (TextLine) and root boxes (TableBlock). isGroup and isLeaf tell callers which downcast is valid.
 */
package com.lanrobex.office.word.layout;

import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.layout.paragraph.ParagraphLayout;
import com.lanrobex.office.word.layout.paragraph.TextLine;
import com.lanrobex.office.word.layout.table.TableBlock;

public abstract class AbstractLayoutBox extends Position implements Indexed {
    /**
     * Passes both indices straight to the TextLine constructor, which receives them as its start
     * and end.
     */
    static TextLine createRow(int startIndex, int endIndex){
        return new TextLine(startIndex, endIndex);
    }
    static TableBlock createRootBox(){
        return new TableBlock();
    }
	public abstract int getWidth();

	private int x;

	@Override
	public int getX() {
		return x;
	}

	void setX(int x) {
		this.x = x;
	}

    public int getRight(){
        return getX() + getWidth();
    }

    private int y;

	public int getY() {
		return y;
	}

	void setY(int y) {
		this.y = y;
	}

	private int height;

	public int getHeight() {
		return height;
	}

	void setHeight(int height) {
		this.height = height;
	}

	private int baseline;

	public int getBaseline() {
		return baseline;
	}

	public void setBaseline(int baseline) {
		this.baseline = baseline;
	}

	public boolean isGroup(){
		return false;
	}

	public boolean isLeaf(){
		return false;
	}

	/**
	 * Returns null unless isGroup is true. Here isGroup returns false, so the cast only runs in a
	 * subclass that overrides it; asLeaf works the same way.
	 */
	public TextLine asGroup(){
		return isGroup() ? (TextLine)this : null;
	}

	public TableBlock asLeaf(){
		return isLeaf() ? (TableBlock) this : null;
	}

	private ParagraphLayout layoutInfo;

    public void setLayoutInfo(ParagraphLayout layoutInfo) {
        this.layoutInfo = layoutInfo;
    }

    public ParagraphLayout getLayoutInfo() {
        return layoutInfo;
    }
}
