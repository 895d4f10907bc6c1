/*
 * Base for laid-out items that are either a ParagraphLayout or a BoxItem, told apart by instanceof
 * tests. Its range runs from a settable start for getExtent units, so getEnd3 moves whenever
 * either changes. Subclasses supply measuring, layout, drawing, highlighting and children.
 */
package com.lanrobex.office.word.layout;

import android.graphics.Rect;

import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.TextRange;
import com.lanrobex.office.word.layout.table.BoxItem;
import com.lanrobex.office.word.layout2.ParagraphLayout;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.List;

/**
 * Container for layout data, either a paragraph layout or a box item.
 */
public abstract class LayoutItem extends LayoutElement implements LayoutListener, Ranged {

	private int start;

	public final void setStart(int start) {
		this.start = start;
	}

	/**
	 * Moves the start by ds, positive or negative, leaving the extent as is; e.g. start 100 with
	 * ds -20 gives 80.
	 */
	public final void shift2(int ds) {
		start += ds;
	}

	@Override
	public final int getStart3() {
		return start;
	}

	@Override
	public final int getEnd3() {
		return getStart3() + getExtent();
	}

	public final boolean isLine() {
		return this instanceof ParagraphLayout;
	}

	public final boolean isBox() {
		return this instanceof BoxItem;
	}

	/**
	 * Returns null rather than throwing when the item is not that type.
	 */
	public final ParagraphLayout asLine() {
		return this instanceof ParagraphLayout ? (ParagraphLayout) this : null;
	}

	public final BoxItem asBox() {
		return this instanceof BoxItem ? (BoxItem) this : null;
	}

	public abstract int measure(int modeMax, int sizeRef, ContentSource cs, ImageLoader drawListener);

	public abstract void layoutContent(ContentSource cs, ImageLoader drawListener);

	public abstract void draw(int mStart, Rect r, ContentSource cs, ImageLoader drawListener);

	public abstract void highlight(TextRange range, List<Rect> rects, ContentSource cs, ImageLoader drawListener);

	public abstract List<LayoutNode> getChildren();

	public abstract void setLineCount(int lineCount);

	public abstract int getHeight();
}
