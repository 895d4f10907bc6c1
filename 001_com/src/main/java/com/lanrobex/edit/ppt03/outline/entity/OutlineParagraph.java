/*
 * Lays out one paragraph of an outline shape. drawOutline indents by level, draws a bullet when
 * the mode asks for one, then wraps the text runs into OutlineLine objects and draws each line
 * once it is full, moving the canvas cursor down. Each drawn line registers itself through
 * addLine, so lines and lineBounds are filled by drawing, and the caret methods need the paragraph
 * to have been drawn first. Runs are kept in insertion order but looked up by their own index, not
 * by list position. Moving up or down passes the caret's inline offset (characters from the line
 * start), which OutlineLine.locateLine turns back into a position.
 */
package com.lanrobex.edit.ppt03.outline.entity;

import android.graphics.Rect;
import android.util.Log;

import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlineCaret;
import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlinePage;

import java.util.ArrayList;
import java.util.Arrays;

public class OutlineParagraph extends OutlineDrawable {

	/**
	 * Bullet modes that drawOutline checks to decide what goes before the text: nothing, a bullet
	 * character, or an automatic number string.
	 */
	public static final int BU_MODE_NONE = 0;
	public static final int BU_MODE_CHAR = 1;
	public static final int BU_MODE_AUTONUM = 2;

	/**
	 * Used when no bullet string is set: even levels get the dot and odd levels get the dash.
	 */
	public static final String LVL0_DEFAULT_BULLET = "•";
	public static final String LVL1_DEFAULT_BULLET = "-";

	/**
	 * Position of this paragraph in its shape; getPreviousLine subtracts one to reach the
	 * preceding paragraph through parentShape.getParagraph.
	 */
	private int paragraphIndex;

	/**
	 * Indent level; drawOutline indents the paragraph 24 pixels per level.
	 */
	private int lvl = 0;
	private int buMode = BU_MODE_NONE;
	private String bulletString;

	private OutlineShape parentShape;

	/**
	 * 段落中包含的所有的RUN
	 */
	private ArrayList<OutlineRun> runs = new ArrayList<OutlineRun>();
	/**
	 * 边界框
	 */
	private Rect bounds;

	/**
	 * Kept aligned index by index, because addLine appends to both lists together.
	 */
	private ArrayList<Rect> lineBounds = new ArrayList<Rect>();
	private ArrayList<OutlineLine> lines = new ArrayList<OutlineLine>();

	/**
	 * A paragraph in a shape whose type is "body" starts with character bullets; any other type
	 * starts with none. Calling equals on the literal also handles a null type.
	 */
	public OutlineParagraph(OutlineShape parentShape, int pIndex) {
		super();
		this.parentShape = parentShape;
		this.paragraphIndex = pIndex;
		String type = parentShape.getType();
		if ("body".equals(type)) {
			this.buMode = OutlineParagraph.BU_MODE_CHAR;
		}
	}

	public OutlineShape getParentShape() {
		return this.parentShape;
	}

	public int getParagraphIndex() {
		return this.paragraphIndex;
	}

	public void setBuMode(int mode) {
		this.buMode = mode;
	}

	public void setBullet(String bullet) {
		this.bulletString = bullet;
	}

	public int getBuMode() {
		return this.buMode;
	}

	public void addRun(OutlineRun run) {
		this.runs.add(run);
	}

	/**
	 * Linear search by each run's own index; returns null when no run carries that index.
	 */
	public OutlineRun getRun(int runIndex) {
		for (OutlineRun run : runs) {
			if (run.getIndex() == runIndex)
				return run;
		}

		return null;
	}

	public ArrayList<OutlineRun> getRuns() {
		return this.runs;
	}

	/**
	 * Returns the run listed before the one with the given index, or null when that run is first
	 * in the list.
	 */
	public OutlineRun getPreviousRun(int runIndex) {
		int preRunIndex = 0;
		OutlineRun currentRun;
		for (int i = 0; i < this.runs.size(); i++) {
			currentRun = this.runs.get(i);
			if (currentRun.getIndex() == runIndex) {
				if (i == 0)
					return null;
				preRunIndex = i - 1;
				break;
			}
		}

		return this.runs.get(preRunIndex);
	}
	
	/**
	 * Finds the run by its index, then returns the next run in list order; returns null when the
	 * run is not found or is last.
	 */
	public OutlineRun getNextRun(int runIndex) {
		OutlineRun currentRun = getRun(runIndex);
		if (currentRun != null) {
			int index = runs.indexOf(currentRun);
			if (index + 1 < this.runs.size())
				return this.runs.get(index + 1);
		}
		
		return null;
	}

	/**
	 * drawOutline sets this to the page's paintable width minus the indent and the bullet space;
	 * OutlineLine reads it as its starting width.
	 */
	public int getMaxWidth() {
		return this.maxWidth;
	}

	public void setLvl(int lvl) {
		this.lvl = lvl;
	}

	public int getLvl() {
		return this.lvl;
	}

	public int getHeight() {
		return this.contentHeight;
	}

	public void addLine(OutlineLine line, Rect bounds) {
		lines.add(line);
		lineBounds.add(bounds);
	}

	public OutlineLine getLine(int lineIndex) {
		return this.lines.get(lineIndex);
	}

	public ArrayList<OutlineLine> getLines() {
		return this.lines;
	}

	public ArrayList<Rect> getLineBounds() {
		return this.lineBounds;
	}
	
	public OutlineLine getLastLine() {
		if (lines.size() > 0)
			return lines.get(lines.size() - 1);
		else
			return null;
	}

	public OutlineLine getFirstLine() {
		if (lines.size() > 0)
			return lines.get(0);
		else
			return null;
	}

	/**
	 * On the first line, this reaches into the preceding paragraph of the same shape and returns
	 * that paragraph's last line, which is null if it has no lines. It returns null only for the
	 * first line of paragraph 0.
	 */
	public OutlineLine getPreviousLine(int currentLineIndex) {
		if (currentLineIndex == 0 && this.paragraphIndex == 0)
			return null;
		else if (currentLineIndex == 0) {
			OutlineParagraph preParagraph = parentShape.getParagraph(this.paragraphIndex - 1);
			return preParagraph.getLastLine();
		}
		else {
			return this.lines.get(currentLineIndex - 1);
		}
	}

	/**
	 * Returns a rectangle that starts at the text's left edge (after indent and bullet), extends
	 * across the full available width, and runs from the starting y to wherever the cursor ends.
	 * For example, with a paintable width of 600, lvl 1 and a character bullet, the indent is 24,
	 * marginLeft is left + 48, and maxWidth is 600 - 24 - 24 = 552.
	 */
	@Override
	public Rect drawOutline(
			PPTOutlineCanvas pptCanvas, PPTOutlinePage mPage) {

		int left = pptCanvas.getCurrentX();
		int top = pptCanvas.getCurrentY();
		int n = 0;

		// This must happen before the first OutlineLine is created, because the OutlineLine
		// constructor copies this width as its remaining space.
		this.maxWidth = mPage.getPaintableWidth();
		int marginLeft = left;
		int indent = this.lvl * 24;
		marginLeft = left + indent;
		this.maxWidth -= indent;
		// Every bullet is drawn on the baseline top + 24 and reserves exactly 24 pixels, whatever
		// its drawn width.
		switch (buMode) {
		case BU_MODE_CHAR:
			if (this.bulletString == null) {
				if (this.lvl % 2 == 0) {
					pptCanvas.getCanvas().drawText(LVL0_DEFAULT_BULLET, marginLeft, top
							+ 24,
							OutlineRun.getDefaulTextPaint());
					marginLeft += 24;
					this.maxWidth -= 24;
				}
				else {
					pptCanvas.getCanvas().drawText(LVL1_DEFAULT_BULLET, marginLeft, top + 24,
							OutlineRun.getDefaulTextPaint());
					marginLeft += 24;
					this.maxWidth -= 24;
				}
			}
			else {
				pptCanvas.getCanvas().drawText(this.bulletString, marginLeft, top + 24,
						OutlineRun.getDefaulTextPaint());
				marginLeft += 24;
				this.maxWidth -= 24;
			}
			break;
		// The number text comes from bulletString; this case falls through into default, which
		// only breaks.
		case BU_MODE_AUTONUM:
			pptCanvas.getCanvas().drawText(this.bulletString, marginLeft, top + 24, OutlineRun.getDefaulTextPaint());
			marginLeft += 24;
			this.maxWidth -= 24;
		default:
			break;
		}

		Rect line = null;
		// Each text run is consumed from character 0. If addInline places nothing while characters
		// remain, a line that already has content is drawn and a new line retries the same start.
		// If the run finishes, the line stays open for the next run. If only part fits, the line
		// is drawn and the rest continues on a new line. For example, with 30 characters and 12
		// fitting per line, end goes 12, 24, 30: two lines are drawn here and the last 6
		// characters stay on the open line. Runs that are not text runs are skipped.
		if (this.runs.size() != 0) {

			boolean finishStamping = false;
			OutlineLine outlineLine = new OutlineLine(this, n++);
			for (OutlineRun run : this.runs) {
				if (run instanceof OutlineTextRun) {
					boolean finishTextRun = false;
					int start = 0;
					while (!finishTextRun) {
						int end = outlineLine.addInline((OutlineTextRun) run, start);
						// A zero-length run gives end == start == length, so this test fails and
						// the next branch finishes the run at once.
						if (end == start && end != ((OutlineTextRun) run).getTextLength()) {
							if (outlineLine.getInlines().isEmpty()) {
								// Not even one character fits on an empty line, so it is skipped.
								start++;
							} else {
								// 当前行已放不下，换行后继续
								pptCanvas.setCurrentX(marginLeft);
								line = outlineLine.drawOutline(pptCanvas, mPage);
								pptCanvas.addCurrentY(line.height());
								outlineLine = new OutlineLine(this, n++);
							}
						} else if (end == ((OutlineTextRun) run).getTextLength()) {
							start = 0;
							finishTextRun = true;
						} else if (end > start) {
							start = end;

							pptCanvas.setCurrentX(marginLeft);
							line = outlineLine.drawOutline(pptCanvas, mPage);

							pptCanvas.addCurrentY(line.height());

							outlineLine = new OutlineLine(this, n++);
							finishTextRun = false;
						}
					}
					finishStamping = false;
				}
			}

			// The last open line is drawn here, even if it is empty, so it gets registered and the
			// cursor moves below it.
			if (!finishStamping) {
				pptCanvas.setCurrentX(marginLeft);
				line = outlineLine.drawOutline(pptCanvas, mPage);
				pptCanvas.setCurrentX(marginLeft);
				pptCanvas.addCurrentY(line.height());
			}
		}
		else {
			// A paragraph with no runs still takes a 24-pixel row but creates no OutlineLine,
			// which leaves lines and lineBounds empty.
			pptCanvas.addCurrentY(24.0F);
		}
		
		// The right edge uses the full available width, not the width of the widest line.
		int right = marginLeft + this.maxWidth;
		int bottom = pptCanvas.getCurrentY();
		
		mPage.addParagraph(this);
		this.bounds = new Rect(marginLeft, top, right, bottom);
		// Puts x back at the paragraph's starting left so the next paragraph begins there; y stays
		// below this paragraph.
		pptCanvas.setCurrentX(left);
		return this.bounds;

	}
	
	public Rect getParagraphBounds() {
		return this.bounds;
	}

	@Override
	public String toString() {
		return "OutlineParagraph [paragraphIndex=" + paragraphIndex
				+ ", runs=" + Arrays.toString(runs.toArray()) + "]";
	}

	/**
	 * Picks the line whose recorded bounds contain dy (top included, bottom excluded) and lets
	 * that line resolve dx. If dy misses every line, the caret is left unchanged. With no lines,
	 * the caret goes to the paragraph's left edge with -1 for run and offset.
	 */
	public void locateCaret(float dx, float dy, PPTOutlineCaret mCaret) {
		if (this.lineBounds.size() == 0) {
			int parentParagraphIndex = this.paragraphIndex;
			int parentShapeIndex = parentShape.getShapeIndex();
			int parentSlideIndex = parentShape.getParentSlide().getSlideIndex();
			int runIndex = -1;
			int inRunOffset = -1;
			int left = bounds.left;
			int top = bounds.top;
			int bottom = bounds.bottom;
			mCaret.setBounds(new Rect(left, top, left + 2, bottom));
			mCaret.setLocation(parentSlideIndex, parentShapeIndex, parentParagraphIndex, runIndex, inRunOffset);
		}
		for (int i = 0; i < lineBounds.size(); i++) {
			Rect lineBound = lineBounds.get(i);
			if (lineBound.top <= dy && lineBound.bottom > dy) {
				OutlineLine currentLine = lines.get(i);
				currentLine.locateCaret(dx, mCaret);
				break;
			}
		}
	}
	
	/**
	 * Finds the line holding the caret's run and in-run offset, counts the characters from that
	 * line's start to the caret, stores the count as the caret's inline offset, and asks the
	 * previous line to place the caret at the same count. For example, if the caret is in run 2 at
	 * offset 15 on a line with a run 1 inline of length 8 followed by a run 2 inline starting at
	 * 10, the count is 8 + 5 = 13. It returns the count, or -1 when there are no lines, the
	 * position is not found, or the caret is on the first line.
	 */
	public int locateToPreviousLine(PPTOutlineCaret mCaret) {
		int slide = mCaret.getSlideIndex();
		int shape = mCaret.getShapeIndex();
		int paragraph = mCaret.getParagraphIndex();
		int run = mCaret.getRunIndex();
		int index = mCaret.getInRunOffset();
		
		if (lines.size() == 0)
			return -1;
		
		OutlineLine targetLine = null;
		int inlineIndex = -1;
		int inlineOffset = 0;
		// Reset for each line so that, when the loop breaks, inlineIndex and inlineOffset describe
		// the line that matched.
		for (OutlineLine outlineLine : lines) {
			inlineOffset = 0;
			inlineIndex = 0;
			ArrayList<OutlineTextInline> inlines = outlineLine.getInlines();
			for(OutlineTextInline inline : inlines) {
				int inlineLegth = inline.getEndChar() - inline.getStartChar();
				if (inline.getTextRun().getIndex() == run && inline.getEndChar() >= index 
						&& inline.getStartChar() <= index) {
					targetLine = outlineLine;
					break;
				}
				else {
					inlineIndex++;
					inlineOffset += inlineLegth;
				}
			}
			if(targetLine != null)
				break;
		}
		
		if (targetLine != null) {
			if (inlineIndex == -1) {
				int currentLineIndex = targetLine.getLineIndex();
				OutlineLine preLine;
				if (lines.size() == 0 || currentLineIndex == 0)
					return -1;
				
				preLine = lines.get(currentLineIndex - 1);
				if (preLine == null) {
					mCaret.setInlineOffset(inlineOffset);
					mCaret.setLocation(slide, shape, paragraph - 1, -1, -1);
					return inlineOffset;
				}
				else {
					mCaret.setInlineOffset(inlineOffset);
					preLine.locateLine(mCaret);
					return inlineOffset;
				}
			}
			else {
				OutlineTextInline currentInline = targetLine.getInline(inlineIndex);
				inlineOffset += index - currentInline.getStartChar();
				int currentLineIndex = targetLine.getLineIndex();
				OutlineLine preLine;
				// Stored before the first-line check, so even when -1 is returned the caret
				// carries the count for the caller to use with another paragraph.
				mCaret.setInlineOffset(inlineOffset);
				if (lines.size() == 0 || currentLineIndex == 0)
					return -1;
				
				preLine = lines.get(currentLineIndex - 1);
				if (preLine == null) {
					mCaret.setInlineOffset(inlineOffset);
					mCaret.setLocation(slide, shape, paragraph - 1, -1, -1);
					return inlineOffset;
				}
				else {
					mCaret.setInlineOffset(inlineOffset);
					preLine.locateLine(mCaret);
					return inlineOffset;
				}
			}
		}
		else
			return -1;
	}
	
	/**
	 * Uses the same search as locateToPreviousLine and returns true only if the caret moved to a
	 * later line in this paragraph. On the last line it returns false but still stores the
	 * character count in the caret, so the caller can carry it into the next paragraph.
	 */
	public boolean locateToNextLine(PPTOutlineCaret mCaret) {
		int slide = mCaret.getSlideIndex();
		int shape = mCaret.getShapeIndex();
		int paragraph = mCaret.getParagraphIndex();
		int run = mCaret.getRunIndex();
		int index = mCaret.getInRunOffset();
		
		if (lines.size() == 0)
			return false;
		
		OutlineLine targetLine = null;
		int inlineIndex = -1;
		int inlineOffset = 0;
		for (OutlineLine outlineLine : lines) {
			inlineOffset = 0;
			inlineIndex = 0;
			ArrayList<OutlineTextInline> inlines = outlineLine.getInlines();
			for(OutlineTextInline inline : inlines) {
				int inlineLegth = inline.getEndChar() - inline.getStartChar();
				if (inline.getTextRun().getIndex() == run && inline.getEndChar() >= index 
						&& inline.getStartChar() <= index) {
					targetLine = outlineLine;
					break;
				}
				else {
					inlineIndex++;
					inlineOffset += inlineLegth;
				}
			}
			if(targetLine != null)
				break;
		}
		
		if (targetLine != null) {
			if (inlineIndex == -1) {
				OutlineLine nextLine = getNextLine(targetLine.getLineIndex());
				if (nextLine == null)
					return false;
				else {
					nextLine.locateLine(mCaret);
					return true;
				}
			}
			else {
				OutlineTextInline currentInline = targetLine.getInline(inlineIndex);
				inlineOffset += index - currentInline.getStartChar();
				int currentLineIndex = targetLine.getLineIndex();
				OutlineLine nextLine = getNextLine(currentLineIndex);
				if (nextLine == null) {
					mCaret.setInlineOffset(inlineOffset);
					return false;
				}
				else {
					mCaret.setInlineOffset(inlineOffset);
					nextLine.locateLine(mCaret);
					return true;
				}
			}
		}
		else {
			return false;
		}
	}

	/**
	 * When the paragraph has no runs, the caret goes to the left edge of its bounds. Otherwise the
	 * first line places the caret using the inline offset the caret already holds.
	 */
	public void locateToFirstLine(PPTOutlineCaret mCaret) {
		Log.d("", "locate first line");
		if (this.runs.size() == 0) {
			int parentParagraphIndex = this.paragraphIndex;
			int parentShapeIndex = parentShape.getShapeIndex();
			int parentSlideIndex = parentShape.getParentSlide().getSlideIndex();
			int runIndex = -1;
			int inRunOffset = -1;
			int left = bounds.left;
			int top = bounds.top;
			int bottom = bounds.bottom;
			mCaret.setBounds(new Rect(left, top, left + 2, bottom));
			mCaret.setLocation(parentSlideIndex, parentShapeIndex, parentParagraphIndex, runIndex, inRunOffset);
		}
		else {
			OutlineLine firstLine = getFirstLine();
			firstLine.locateLine(mCaret);
		}
	}

	/**
	 * Same as locateToFirstLine, but checks for recorded lines instead of runs and lands on the
	 * last line.
	 */
	public void locateToLastLine(PPTOutlineCaret mCaret) {
		if (this.lineBounds.size() == 0) {
			int parentParagraphIndex = this.paragraphIndex;
			int parentShapeIndex = parentShape.getShapeIndex();
			int parentSlideIndex = parentShape.getParentSlide().getSlideIndex();
			int runIndex = -1;
			int inRunOffset = -1;
			int left = bounds.left;
			int top = bounds.top;
			int bottom = bounds.bottom;
			mCaret.setBounds(new Rect(left, top, left + 2, bottom));
			mCaret.setLocation(parentSlideIndex, parentShapeIndex, parentParagraphIndex, runIndex, inRunOffset);
		}
		else {
			OutlineLine lastLine = getLastLine();
			lastLine.locateLine(mCaret);
		}
	}

	/**
	 * Looks only within this paragraph and returns null on its last line.
	 */
	private OutlineLine getNextLine(int currentlineIndex) {
		if (this.lines.size() > currentlineIndex + 1)
			return lines.get(currentlineIndex + 1);
		else
			return null;
	}

}
