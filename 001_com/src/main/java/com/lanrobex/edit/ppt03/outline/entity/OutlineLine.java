/*
 * Holds one wrapped line of a paragraph. OutlineParagraph fills it through addInline, which
 * measures a text run against the line's remaining width and stores each slice that fits as an
 * OutlineTextInline. drawOutline then draws the inlines left to right from the canvas cursor,
 * records each inline's rectangle and reports the line's rectangle back to its paragraph. The
 * caret methods read those recorded rectangles, so they only work after the line has been drawn:
 * locateCaret turns an x position into a run and character offset, and locateLine turns the
 * caret's inline offset (characters counted from the line start) back into a position.
 */
package com.lanrobex.edit.ppt03.outline.entity;

import android.graphics.Rect;
import android.text.TextPaint;
import android.util.Log;

import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlineCaret;
import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlinePage;

import java.util.ArrayList;

/**
 * 一行文本
 */
public class OutlineLine extends OutlineDrawable {

	/**
	 * 将一个TextRun，转化文本块，文本块会被折行向量化，为了更好的鉴别每个折行后内容的角色，我们对折行的
	 * 文本进行封装，封装为OutlineInline。
	 */
	private ArrayList<OutlineTextInline> inlines = new ArrayList<OutlineTextInline>();
	/**
	 * 每个Inline的边界
	 */
	ArrayList<Rect> inlineBoundaries = new ArrayList<Rect>();

	/**
	 * Zero-based position of this line in its paragraph, given in layout order; OutlineParagraph
	 * indexes its lines list with it when moving between lines.
	 */
	private int lineIndex;

	// 本行剩余可用宽度
	private int remainingWidth;
	
	/**
	 * Set only by drawOutline and null before it, so locateCaret and locateLine must not be called
	 * on an undrawn line.
	 */
	Rect bounds;
	
	OutlineParagraph parent;

	public OutlineLine(OutlineParagraph parent, int lineIndex) {
		super();
		this.lineIndex = lineIndex;
		this.parent = parent;
		// remainingWidth is copied from the paragraph's maxWidth, so the paragraph must set that
		// width before it creates any line.
		this.contentHeight = 24;
		this.remainingWidth = parent.getMaxWidth();
	}

	public OutlineParagraph getParentParagraph() {
		return parent;
	}
	
	public ArrayList<OutlineTextInline> getInlines() {
		return inlines;
	}

	/**
	 * Returns the index just past the last character that fits. breakText counts how many
	 * characters from startChar fit in remainingWidth, and adding startChar turns that count into
	 * an absolute index. For example, with text "abcdef", startChar 2 and room for three
	 * characters, breakText returns 3 and end becomes 5, so the inline covers characters 2 to 5.
	 * If nothing fits, end equals startChar, the line is unchanged, and the caller reads this as a
	 * signal to wrap.
	 */
	public int addInline(OutlineTextRun textRun, int startChar) {
		TextPaint textPaint = textRun.getTextPaint(this.parent.getParentShape().isTitleShape);
		String text = textRun.getText();
		int length = text.length();
		float[] measuredWidth = new float[1];
		int end = textPaint.breakText(text, startChar, length, true,
				this.remainingWidth,
				measuredWidth);
		end += startChar;

		if (end == startChar) {
			return end;
		} else if (end == length) {
			this.remainingWidth -= (int) measuredWidth[0];
			OutlineTextInline outlineInline = new OutlineTextInline(textRun, startChar, end, this.parent.getParentShape().isTitleShape);
			inlines.add(outlineInline);
		} else if (end > startChar) {
			this.remainingWidth -= (int) measuredWidth[0];
			OutlineTextInline outlineInline = new OutlineTextInline(textRun, startChar, end, this.parent.getParentShape().isTitleShape);
			inlines.add(outlineInline);
		}

		return end;
	}

	/**
	 * Each inline draws at the canvas currentX, and the cursor then moves right by that inline's
	 * width so the next inline starts after it. The line height is always 24, whatever the inlines
	 * measure. The call to addLine is what fills the paragraph's lines and lineBounds.
	 */
	@Override
	public Rect drawOutline(
			PPTOutlineCanvas pptCanvas, PPTOutlinePage mPage) {
		int left = pptCanvas.getCurrentX();
		int top = pptCanvas.getCurrentY();
		int right = left;
		int bottom = top + 24;;
		// Cleared so that inlineBoundaries stays aligned index by index with inlines, which
		// locateCaret relies on.
		inlineBoundaries.clear();
		for(OutlineTextInline inline : inlines) {
			Rect inlineBound = inline.drawOutline(pptCanvas, mPage);
			inlineBoundaries.add(inlineBound);
			pptCanvas.addCurrentX(inlineBound.width());
			right += inlineBound.width();
		}
		this.bounds = new Rect(left, top, right, bottom);
		this.parent.addLine(this, bounds);
		return this.bounds;
	}
	
	/**
	 * Places the caret from a horizontal position in three cases. At or past the right edge, the
	 * caret goes to the end of the last inline. At or before the left edge, it goes to the start
	 * of the first inline. Otherwise it finds the inline whose recorded rectangle contains dx and
	 * asks that inline for the character offset and x. For example, with inline rectangles
	 * spanning 100 to 160 and 160 to 220, dx 170 selects the second inline.
	 */
	public void locateCaret(float dx, PPTOutlineCaret mCaret) {
		OutlineShape parentShape = this.parent.getParentShape();
		OutlineSlide parentSlide = parentShape.getParentSlide();
		int paragarphIndex = parent.getParagraphIndex();
		int parentShapeIndex = parentShape.getShapeIndex();
		int parentSlideIndex = parentSlide.getSlideIndex();
		int runIndex = -1;
		int inRunOffset = -1;
		int inlineOffset = 0;
		int left = bounds.left;
		int top = bounds.top;
		int bottom = bounds.bottom;
		
		// On an empty line the caret sits at the line's left edge, and -1 for run and offset marks
		// that there is no text.
		if (this.inlines.size() == 0) {
			mCaret.setBounds(new Rect(left, top, left + 2, bottom));
			mCaret.setLocation(parentSlideIndex, parentShapeIndex, paragarphIndex, runIndex, inRunOffset);
		} else {

				if (dx >= bounds.right) {
					int len = inlines.size();
					for(int i = 0; i < len; i++) {
						OutlineTextInline inline = inlines.get(i);
						inlineOffset += (inline.getEndChar() - inline.getStartChar());
					}
					OutlineTextInline rightestInline = inlines.get(len - 1);
					runIndex = rightestInline.getTextRun().getIndex();
					inRunOffset = rightestInline.getEndChar();
					left = bounds.right;
				} else if (dx <= bounds.left) {
					OutlineTextInline leftestInline = inlines.get(0);
					runIndex = leftestInline.getTextRun().getIndex();
					inRunOffset = leftestInline.getStartChar();
					left = bounds.left;
				} else {
					// Pairing rectangle i with inline i is valid because drawOutline adds one
					// rectangle per inline, in order.
					for (int i = 0; i < inlineBoundaries.size(); i++) {
						Rect inlineRegion = inlineBoundaries.get(i);
						OutlineTextInline inline = inlines.get(i);
						if (inlineRegion.left <= dx && inlineRegion.right >= dx) {
							runIndex = inline.getTextRun().getIndex();
							int[] oxsets = inline.locateCharOffest(dx);
							inRunOffset = oxsets[0];
							left = oxsets[1];
							inlineOffset += (inRunOffset - inline.getStartChar());
							break;
						}
						inlineOffset += (inline.getEndChar() - inline.getStartChar());
					}
			}
				Log.d("caret location", "slide[" + parentSlideIndex + "], shape[" + parentShapeIndex +"], paragraph[" + paragarphIndex + "], run[" + runIndex + "], char[" + inRunOffset + "]");
				// The caret is always 2 pixels wide and spans the full height of the line.
				mCaret.setBounds(new Rect(left, top, left + 2, bottom));
				mCaret.setLocation(parentSlideIndex, parentShapeIndex, paragarphIndex, runIndex, inRunOffset);
		}
		
	}
	
	/**
	 * Uses the caret's inline offset, a character count from the start of this line. It walks the
	 * inlines and adds up their lengths until one covers the target; both ends count, so an offset
	 * at a boundary picks the earlier inline. For example, with inline lengths 4 and 6 and target
	 * 7, the first inline covers 0 to 4, the second covers 4 to 10, the offset into it is 3, and x
	 * is the first inline's width plus the first three character widths of the second.
	 */
	public void locateLine(PPTOutlineCaret mCaret) {
		int top = bounds.top;
		int bottom = bounds.bottom;
		int left = bounds.left;
		
		int targetInlineOffset = mCaret.getInlineOffset();
		int currentInlineOffset = 0;
		int inlineLength = 0;
		OutlineTextInline targetInline = null;
		
		OutlineShape parentShape = this.parent.getParentShape();
		OutlineSlide parentSlide = parentShape.getParentSlide();
		
		int paragarphIndex = parent.getParagraphIndex();
		int parentShapeIndex = parentShape.getShapeIndex();
		int parentSlideIndex = parentSlide.getSlideIndex();
		int runIndex = -1;
		int inRunOffset = -1;
		for (int i = 0; i < inlines.size(); i++) {
			OutlineTextInline inline = inlines.get(i);
			inlineLength = inline.getEndChar() - inline.getStartChar();
			if (currentInlineOffset <= targetInlineOffset && currentInlineOffset + inlineLength >= targetInlineOffset) {
				targetInline = inline;
				break;
			}
			else {
				currentInlineOffset += inlineLength;
				// Uses the inline's own bounds, which were set when it was drawn, to advance x
				// past inlines that were skipped.
				left += inline.getBounds().width();
			}
		}
		
		if (targetInline != null) {
			runIndex = targetInline.getTextRun().getIndex();
			int offset = targetInlineOffset - currentInlineOffset;
			inRunOffset = targetInline.getStartChar() + offset;
			float[] widths = targetInline.getWidths();
			for(int i = 0; i < offset; i++) {
				left += widths[i];
			}
			mCaret.setBounds(new Rect(left, top, left + 2, bottom));
			mCaret.setLocation(parentSlideIndex, parentShapeIndex, paragarphIndex, runIndex, inRunOffset);
		}
		else {
			int length = this.inlines.size();
			if (length > 0) {
				targetInline = this.inlines.get(length - 1);
				runIndex = targetInline.getTextRun().getIndex();
				inRunOffset = targetInline.getEndChar();
				left = bounds.right;
				mCaret.setBounds(new Rect(left, top, left + 2, bottom));
				mCaret.setLocation(parentSlideIndex, parentShapeIndex, paragarphIndex, runIndex, inRunOffset);
			}
			else {
				mCaret.setBounds(new Rect(left, top, left + 2, bottom));
				mCaret.setLocation(parentSlideIndex, parentShapeIndex, paragarphIndex, runIndex, inRunOffset);
			}
		}
		
	}

	/**
	 * Returns the text run behind the first inline, or null on an empty line.
	 */
	public OutlineTextRun getFirstTextInline() {
		if (this.inlines.size() == 0)
			return null;
		else
			return this.inlines.get(0).getTextRun();
	}

	/**
	 * Returns null when the line holds no inlines.
	 */
	public OutlineInline getLastInline() {
		if (this.inlines.size() > 0) {
			return this.inlines.get(this.inlines.size() - 1);
		}
		else
			return null;
	}
	
	public OutlineTextInline getInline(int index) {
		return this.inlines.get(index);
	}

	public Rect getBounds() {
		return bounds;
	}

	public int getLineIndex() {
		return lineIndex;
	}
}
