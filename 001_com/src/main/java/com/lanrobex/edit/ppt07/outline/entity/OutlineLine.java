/*
 * One laid-out line of an outline paragraph. addInline fills the line with as much of a text run
 * as still fits and returns where it stopped, so the caller can begin the next line at that point.
 * drawOutline draws the text inlines from left to right, records each inline's Rect and the line's
 * bounds, and registers the line with its paragraph. locateCaret and locateLine read those bounds,
 * so they need drawOutline to have run first, because bounds is null until then.
 */
package com.lanrobex.edit.ppt07.outline.entity;

import android.graphics.Rect;
import android.text.TextPaint;
import android.util.Log;

import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlineCaret;
import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlinePage;

import java.util.ArrayList;

public class OutlineLine extends OutlineDrawable {
	/* CHECKSTYLE:OFF */
	private int lineIndex;
	
	/**
	 * Starts at the paragraph's max width and is reduced by the measured width of each text inline
	 * added.
	 */
	private int remainingWidth;
	
	/**
	 * Set only by addInline(OutlineBreakRun). A second call replaces the first.
	 */
	private OutlineBreakInline breakInline;
	private ArrayList<OutlineTextInline> inlines = new ArrayList<OutlineTextInline>();
	
	OutlineParagraph parent;
	/**
	 * Filled by drawOutline in the same order as inlines, so entry i is the Rect of
	 * inlines.get(i).
	 */
	ArrayList<Rect> inlineBoundaries = new ArrayList<Rect>();
	Rect bounds;
	/* CHECKSTYLE:ON */
	
	public OutlineLine(OutlineParagraph parent, int lineIndex)
	{
		this.lineIndex = lineIndex;
		this.parent = parent;
		// Matches the fixed 18-pixel line height used in drawOutline.
		this.contentHeight = 18;
		this.remainingWidth = parent.getMaxWidth();
	}
	
	public OutlineParagraph getParentParagraph()
	{
		return this.parent;
	}
	
	public ArrayList<OutlineTextInline> getInlines()
	{
		return this.inlines;
	}
	
	public void addInline(OutlineBreakRun run)
	{
		this.breakInline = new OutlineBreakInline(run);
	}
	
	public OutlineBreakInline getBreakInline()
	{
		return this.breakInline;
	}
	
	/**
	 * breakText returns how many characters from from fit in remainingWidth. Adding from turns
	 * that count into an end index. For example, with text length 10, from 4 and 3 characters
	 * fitting, the result is 7: the inline covers 4 to 7, and 7 is returned as the next start. If
	 * nothing fits, no inline is added and from is returned unchanged.
	 */
	public int addInline(OutlineTextRun run, int from)
	{
		/*
		 * NOTE: Should check whether this text run 
		 * has been indented or not.
		 */
		
		TextPaint textPaint = run.getTextPaint(parent.getParentShape().isTitleShape);
		
		int to;
		
		String text = run.getText();
		
		/* CHECKSTYLE:OFF */
		int textLen = text.length();
		/* CHECKSTYLE:ON */
		
		float[] widths = new float[1];
		
		to = textPaint.breakText(text, from, textLen,
								 true, remainingWidth, widths);
		
		to += from;
		
		// If from already equals the text length, this branch still adds an inline of zero length.
		if (to == textLen)
		{
			/* The whole text can be inserted */
			remainingWidth -= (int)widths[0];
			
			inlines.add(new OutlineTextInline(run, from, to, parent.getParentShape().isTitleShape));
		}
		else
		{
			if (to != from)
			{
				remainingWidth -= (int)widths[0];
				inlines.add(new OutlineTextInline(run, from, to, parent.getParentShape().isTitleShape));
			}
		}
		
		return to;
	}
	
	/**
	 * Drawing starts at the canvas's current position and moves the canvas X by each inline's
	 * width. For example, starting at x 10 with inlines 30 and 20 wide, the bounds run from 10 to
	 * 60 and the canvas X ends at 60.
	 */
	@Override
	public Rect drawOutline(PPTOutlineCanvas pptCanvas, PPTOutlinePage page)
	{
		/* CHECKSTYLE:OFF */
		int left = pptCanvas.getCurrentX();
		int top = pptCanvas.getCurrentY();
		int right = left;
		
		/* Fixed line height of 18 pixels */
		int bottom = top + 18;
		/* CHECKSTYLE:ON */
		
		for (OutlineTextInline inline : inlines)
		{
			Rect inlineBoundary = inline.drawOutline(pptCanvas, page);
			inlineBoundaries.add(inlineBoundary);
			
			pptCanvas.addCurrentX(inlineBoundary.width());
			right += inlineBoundary.width();
		}
		
		bounds = new Rect(left, top, right, bottom);
		
		// The paragraph stores each line with its bounds as it is drawn.
		parent.addLine(this, bounds);
		return bounds;
		
	}
	
	/*
	 * Locate current cursor location
	 */
	public void locateCaret(float x, PPTOutlineCaret caret)
	{
		OutlineShape shape = parent.getParentShape();
		OutlineSlide slide = shape.getParentSlide();
		
		int paragraphIndex = parent.getParagraphIndex();
		int shapeIndex = shape.getShapeIndex();
		int slideIndex = slide.getSlideIndex();
		
		int runIndex = -1;
		int charIndex = -1;
		
		int i;
		
		/*
		 * Inline offset is the offset of the first 
		 * text char of an Inline in this line.
		 */
		int inlineOffset = 0;
		
		int right = bounds.left;		
		int top = bounds.top;
		int bottom = bounds.bottom;
		
		// For a line with no text inlines, the caret sits at the left edge. It takes its run index
		// from the break run if there is one, and char stays -1 either way.
		if (inlines.size() == 0)
		{
			/*
			 * No inline in this line
			 * Maybe an empty line
			 */
			
			
			if (breakInline != null)
			{
				/* It is an empty line with a break run */
				runIndex = breakInline.getBreakRun().getIndex();
				charIndex = -1;
				
				Rect caretBounds = new Rect(right, top, right + 2, bottom);
				caret.setBounds(caretBounds);
				caret.setLocation(slideIndex, shapeIndex,
							  paragraphIndex, runIndex, charIndex);
			}
			else
			{
				/* It is an complete empty line */
				Rect caretBounds = new Rect(right, top, right + 2, bottom);
				caret.setBounds(caretBounds);
				caret.setLocation(slideIndex, shapeIndex,
						  paragraphIndex, runIndex, charIndex);
			}
			
			return;
		}		
		
		// At or past the right edge, the caret goes after the last character of the last inline.
		if (x >= bounds.right)
		{			
			int count = inlines.size();
			for (i = 0; i < count; i++)
			{
				OutlineTextInline inline = inlines.get(i);
				inlineOffset += (inline.getEndChar() - inline.getStartChar());
			}
			/* The position is after the right side of the inline */
			/* The last char in the whole line */
			OutlineTextInline inline = inlines.get(count - 1);
			runIndex = inline.getTextRun().getIndex();
			charIndex = inline.getEndChar();
			right = bounds.right;
		}
		else if (x <= bounds.left)
		{
			/* The start position */
			int index = 0;
			OutlineTextInline inline = inlines.get(index);
			runIndex = inline.getTextRun().getIndex();
			charIndex = inline.getStartChar();
			right = bounds.left;
		}
		else
		{
			// The first inline whose Rect contains x wins. locateCharOffest returns the character
			// index and the caret's x. If x falls in a gap between Rects, the caret stays at
			// bounds.left with run and char at -1.
			for (i = 0; i < inlineBoundaries.size(); i++)
			{
				Rect boundary = inlineBoundaries.get(i);
				
				OutlineTextInline inline = inlines.get(i);
				
				if (boundary.left <= x && boundary.right >= x)
				{
					runIndex = inline.getTextRun().getIndex();

					int[] caretLoc = inline.locateCharOffest(x);
					
					charIndex = caretLoc[0];
					right = caretLoc[1];
					
					inlineOffset += (charIndex - inline.getStartChar());
					
					break;
				}
				
				inlineOffset += (inline.getEndChar() - inline.getStartChar());
			}
		}
		
		Log.d("caret location", "slide[" + slideIndex + "], shape[" + shapeIndex
							  + "], paragraph[" + paragraphIndex +"], run[" + runIndex
							  + "], char[" +  charIndex + "]");
		
		Rect caretBounds = new Rect(right, top, right + 2, bottom);
		
		caret.setBounds(caretBounds);
		caret.setLocation(slideIndex, shapeIndex,
				  paragraphIndex, runIndex, charIndex);
		
	}
	
	
	/**
	 * Places the caret at the character count that caret.getInlineOffset gives, counted from the
	 * start of this line.
	 */
	public void locateLine(PPTOutlineCaret caret)
	{
		/* CHECKSTYLE:OFF */
		int top = bounds.top;
		int bottom = bounds.bottom;
		
		int left = bounds.left;
		/* CHECKSTYLE:ON */
		
		int inlineOffset = caret.getInlineOffset();
		
		/*
		 * Inline offset is the index of the first
		 * char of an Inline.
		 */
		int current = 0;
		
		OutlineTextInline matchInline = null;
		
		OutlineShape shape = parent.getParentShape();
		OutlineSlide slide = shape.getParentSlide(); 
		
		int paragraphIndex = parent.getParagraphIndex();
		int shapeIndex = shape.getShapeIndex();
		int slideIndex = slide.getSlideIndex();
		
		/* CHECKSTYLE:OFF */
		int runIndex;
		int charIndex;
		/* CHECKSTYLE:ON */
		
		int i;
		for (i = 0; i < inlines.size(); i++)
		{
			OutlineTextInline inline = inlines.get(i);
			int len = inline.getEndChar() - inline.getStartChar();
			
			// Both ends of the test are inclusive, so an offset on a boundary lands at the end of
			// the earlier inline. For example, with inlines of 3 and 4 characters, offset 3
			// matches the first inline at its end, and offset 5 matches the second inline at its
			// offset 2.
			if (current <= inlineOffset
			 && current + len >= inlineOffset)
			{	
				matchInline = inline;
				break;
			}
			
			current += len;
			// Each skipped inline moves the caret's x by that inline's drawn width.
			left += inline.getBounds().width();
		}
		
		if (matchInline != null)
		{
			runIndex = matchInline.getTextRun().getIndex();
			int offset = inlineOffset - current;
			charIndex = offset + matchInline.getStartChar();
			
			// Per-character widths are summed up to the offset to reach the caret's x within the
			// matched inline.
			float[] widths = matchInline.getWidths();
			for (i = 0; i < offset; i++)
			{
				left += widths[i];
			}
			
			Rect caretBounds = new Rect(left, top, left + 2, bottom);
			
			caret.setBounds(caretBounds);
			caret.setLocation(slideIndex, shapeIndex,
					  paragraphIndex, runIndex, charIndex);
		}
		else
		{	
			// An offset longer than the line puts the caret after the last inline's last
			// character, at bounds.right.
			int count = inlines.size();
			
			if (count > 0)
			{
				OutlineTextInline inline = inlines.get(count - 1);
				runIndex = inline.getTextRun().getIndex();
				charIndex = inline.getEndChar();
				left = bounds.right;
				
				Rect caretBounds = new Rect(left, top, left + 2, bottom);
				
				caret.setBounds(caretBounds);
				caret.setLocation(slideIndex, shapeIndex,
						  paragraphIndex, runIndex, charIndex);
			}
			else
			{
				// For an empty line, the caret sits at the left edge. It takes the break run's
				// index if there is one, otherwise run -1, and char is -1 in both cases.
				if (breakInline != null)
				{
					parent.getPreviousLine(lineIndex);
					runIndex = breakInline.getBreakRun().getIndex();
					charIndex = -1;
					Rect caretBounds = new Rect(left, top, left+2, bottom);
					caret.setBounds(caretBounds);
					caret.setLocation(slideIndex, shapeIndex,
							  paragraphIndex, runIndex, charIndex);
				}
				else
				{
					runIndex = -1;
					charIndex = -1;
					
					Rect caretBounds = new Rect(left, top, left+2, bottom);
					caret.setBounds(caretBounds);
					caret.setLocation(slideIndex, shapeIndex,
							  paragraphIndex, runIndex, charIndex);
				}
			}
		}
	}
	
	/**
	 * Returns the run of the first text inline, or null when the line has none.
	 */
	public OutlineTextRun getFirstTextInline()
	{
		return inlines.size() == 0 ? null
									: inlines.get(0).getTextRun();
	}
	
	/**
	 * A break inline, when set, is returned here even if text inlines exist.
	 */
	public OutlineInline getLastInline()
	{
		if (breakInline != null)
		{
			return breakInline;
		}
		else
		{
			return inlines.size() > 0 ? inlines.get(inlines.size() - 1)
									   : null;
		}
	}
	
	/**
	 * An index outside the list throws, as ArrayList.get does.
	 */
	public OutlineTextInline getInline(int index)
	{
		return inlines.get(index);
	}
	
	/**
	 * Null until drawOutline has run.
	 */
	public Rect getBounds()
	{
		return bounds;
	}
	
	public int getLineIndex()
	{
		return lineIndex;
	}

}
