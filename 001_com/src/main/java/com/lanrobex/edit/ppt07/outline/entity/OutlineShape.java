/*
 * Holds one shape's paragraphs in an outline view and draws them top to bottom, with each
 * paragraph advancing the shared canvas Y itself. The type string decides whether the shape counts
 * as a title. Each OutlineParagraph constructor also reads it to pick char bullets for "body"
 * shapes, so setType has to come before the paragraphs are created.
 */
package com.lanrobex.edit.ppt07.outline.entity;

import android.graphics.Rect;

import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlinePage;

import java.util.ArrayList;

public class OutlineShape extends OutlineDrawable {
	private OutlineSlide parentSlide;
	private int shapeIndex;
	private String type;
	public boolean isTitleShape = false;
	ArrayList<OutlineParagraph> paragraphs = new ArrayList<OutlineParagraph>();
	private Rect bounds = null;

	public OutlineShape(OutlineSlide slide, int shapeIndex) {
		this.parentSlide = slide;
		this.shapeIndex = shapeIndex;
	}

	public OutlineSlide getParentSlide() {
		return parentSlide;
	}

	public int getShapeIndex() {
		return this.shapeIndex;
	}

	public void setType(String type) {
		if ("ctrTitle".equals(type) || "title".equals(type)) {
			// Never reset, so setting a different type afterwards leaves the title flag on.
			isTitleShape = true;
		}
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void addParagraph(OutlineParagraph paragraph) {
		paragraphs.add(paragraph);
	}

	public OutlineParagraph getParagraph(int paragraphIndex) {
		// Looks up by list position; an index at or beyond the size gives null.
		return paragraphs != null && paragraphs.size() > paragraphIndex ? paragraphs
				.get(paragraphIndex) : null;
	}

	public OutlineParagraph getLastParagraph() {
		int size = paragraphs.size();
		return size > 0 ? paragraphs.get(size - 1) : null;
	}

	public OutlineParagraph getFirstParagraph() {
		int size = paragraphs.size();
		return size > 0 ? paragraphs.get(0) : null;
	}

	public int getParagraphCount() {
		return paragraphs.size();
	}

	/**
	 * this should be invoke AFTER drawOutline
	 */
	public Rect getBounds() {
		return bounds;
	}

	@Override
	public Rect drawOutline(PPTOutlineCanvas pptCanvas, PPTOutlinePage page) {
		// begin draw paragraphs
		final int left = pptCanvas.getCurrentX();
		final int top = pptCanvas.getCurrentY();
		int right = 0, bottom = 0;
		for (OutlineParagraph paragraph : paragraphs) {
			paragraph.setMaxWidth(maxWidth);
			Rect bound = paragraph.drawOutline(pptCanvas, page);
			// Overwritten on each pass, so it ends as the last paragraph's height.
			contentHeight = bound.height();
		}
		// Spans the full paintable page width rather than the paragraphs' narrower text widths.
		right = left + page.getPaintableWidth();
		bottom = pptCanvas.getCurrentY();
		bounds = new Rect(left, top, right, bottom);
		return bounds;
	}
}
