/*
 * Represents one laid-out page of a Document: its width and margin, a position and height set
 * after layout, and the ordered list of LineDrawables for the page. addLineDrawable appends lines
 * in order and links each one back to this page, and the neighbor lookups walk that list by
 * position. The caret and selection code read these lines through the view's top-level page, and
 * adjustAfterZoom scales the page's sizes and passes the factor on to the document.
 */
package com.lanrobex.edit.word.rendering;

import android.graphics.Rect;

import com.lanrobex.edit.word.rendering.entity.Document;

import java.util.ArrayList;

public class WordPage {

	private Document document;

	/** 页面起始坐标 */
	private int startX;
	private int startY;
	private int width;
	private int height;

	public ArrayList<LineDrawable> getLineDrawables() {
		return lineDrawables;
	}

	/** 页面的页边界 */
	private int margin;

	/** 页面可绘制区域宽度 */
	private int paintableWidth;

	/** 页面里面的Line */
	ArrayList<LineDrawable> lineDrawables = new ArrayList<LineDrawable>();

	public void addLineDrawable(LineDrawable lineDrawable) {
		lineDrawables.add(lineDrawable);
		lineDrawable.setParentPage(this);
	}

	/**
	 * indexOf gives -1 for a line not in the list, and in that case this returns null.
	 */
	public LineDrawable getPreviousLineDrawable(LineDrawable lineDrawable) {
		int position = lineDrawables.indexOf(lineDrawable);
		if (position - 1 < 0) {
			return null;
		} else {
			return lineDrawables.get(position - 1);
		}
	}

	/**
	 * For a line not in the list, the position -1 + 1 = 0 returns the first line when the page has
	 * any.
	 */
	public LineDrawable getNextLineDrawable(LineDrawable lineDrawable) {
		int position = lineDrawables.indexOf(lineDrawable);
		if (position + 1 < lineDrawables.size()) {
			return lineDrawables.get(position + 1);
		} else {
			return null;
		}
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * A height of 0 means setHeight has not yet been called with a real value, so reading it
	 * throws.
	 */
	public int getHeight() {
		if (this.height == 0) {
			throw new UnsupportedOperationException(
					"Get height must after page is drawn!");
		} else {
			return height;
		}
	}

	public Document getDocument() {
		return document;
	}

	public WordPage(Document document, int width) {
		this.document = document;

		/** 页面的宽度 */
		this.width = width;

		this.margin = WordConstants.PAGE_MARGIN;
		// Margins come off both sides, e.g. width 480 with margin 10 gives 460; this uses the
		// constant, so a later setMargin does not change it.
		this.paintableWidth = width - 2 * WordConstants.PAGE_MARGIN;
	}

	public int getWidth() {
		return width;
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public int getPaintableWidth() {
		return paintableWidth;
	}

	public Rect getBounds() {
		return new Rect(startX, startY, startX + width, startY + height);
	}

	public boolean visuallyContains(WordPage page) {
		return this.getBounds().contains(page.getBounds());
	}

	/**
	 * Every edge is inclusive, so points on the right and bottom borders count as inside.
	 */
	public boolean InEditRegion(int x, int y) {
		if (x >= startX && x <= startX + width && y >= startY
				&& y <= startY + height) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return "Page[" + document.toString(false) + "]";
	}

	public void setStartX(int startX) {
		this.startX = startX;
	}

	public void setStartY(int startY) {
		this.startY = startY;
	}
	
	public void adjustAfterZoom(double zoom) {
		// Each size is truncated on its own, e.g. width 480 at zoom 1.3 becomes 624 and paintable
		// width 460 becomes 598; startX and startY are not scaled.
		this.paintableWidth = (int) (paintableWidth*zoom);
		this.width = (int) (width*zoom);
		this.margin= (int) (margin*zoom);
		this.height = (int) (height*zoom);
		this.document.adjustAfterZoom(zoom);
	}
}
