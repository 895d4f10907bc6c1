/*
 * Lays out one paragraph of an outline view as indented, optionally bulleted lines of text runs,
 * and moves a text caret within and between those lines. drawOutline reads the shared canvas
 * position and draws the bullet. It then feeds each run into OutlineLine objects until a line is
 * full, draws each finished line and advances the canvas Y by its height, and finally records the
 * paragraph bounds and registers itself with the page. The caret methods read the lines and
 * lineBounds lists, which addLine fills in step, and the bounds rectangle left by the last
 * drawOutline, so they only make sense after a draw. Caret moves go through the shared
 * PPTOutlineCaret, which carries slide, shape, paragraph, run and in-run offset.
 */
package com.lanrobex.edit.ppt07.outline.entity;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlineCaret;
import com.lanrobex.edit.ppt07.outline.rendering.PPTOutlinePage;

import java.util.ArrayList;
import java.util.Arrays;

public class OutlineParagraph extends OutlineDrawable {
	/**
	 * Bullet modes: none draws nothing, char draws bulletString or a level-based default, and
	 * autonum draws bulletString; each mode except none shifts the text start right by 24 px and
	 * narrows the width by 24.
	 */
	public static final int BU_MODE_NONE = 0, BU_MODE_CHAR = 1,
			BU_MODE_AUTONUM = 2;
	/**
	 * Default char bullet for even levels (0, 2, 4 ...); LVL1_DEFAULT_BULLET is used for odd
	 * levels.
	 */
	public static final String LVL0_DEFAULT_BULLET = "•";
	public static final String LVL1_DEFAULT_BULLET = "-";
	private OutlineShape parentShape;
	/**
	 * lvl sets the indent at 24 px per level; paragraphIndex is the position getPreviousLine uses
	 * to reach the preceding paragraph of the same shape.
	 */
	private int paragraphIndex, lvl = 0, buMode = BU_MODE_NONE;
	/**
	 * Runs are kept in insertion order, but lookups match OutlineRun.getIndex rather than the list
	 * position.
	 */
	private ArrayList<OutlineRun> runs = new ArrayList<OutlineRun>();
	/**
	 * Parallel to lines: addLine appends to both, so entry i here is the rectangle of entry i in
	 * lines, which locateCaret relies on when hit-testing by y.
	 */
	private ArrayList<Rect> lineBounds = new ArrayList<Rect>();
	private ArrayList<OutlineLine> lines = new ArrayList<OutlineLine>();
	/**
	 * Assigned at the end of each drawOutline and null before the first draw; the empty-paragraph
	 * caret paths read it directly.
	 */
	private Rect bounds;
	/**
	 * Null means char mode falls back to the level-based default; autonum draws it as set.
	 */
	private String bulletString;

	public OutlineParagraph(OutlineShape parentShape, int pIndex) {
		this.parentShape = parentShape;
		this.paragraphIndex = pIndex;
		String typeString;
		typeString = parentShape.getType();
		// Char bullets become the default only if the parent shape's type is already "body" at
		// construction time; a later setType on the shape does not change this, though setBuMode
		// can.
		if ("body".equals(typeString)) {
			buMode = BU_MODE_CHAR;
		}
	}
	
	public OutlineShape getParentShape() {
		return this.parentShape;
	}

	public int getParagraphIndex() {
		return paragraphIndex;
	}

	public void setBuMode(int buMode) {
		this.buMode = buMode;
	}

	public void setBullet(String bullet) {
		this.bulletString = bullet;
	}

	public int getBuMode() {
		return buMode;
	}

	public void addRun(OutlineRun run) {
		runs.add(run);
	}

	/**
	 * Linear scan that returns the first run whose own index matches, or null when none does.
	 */
	public OutlineRun getRun(int runIndex) {
		for (OutlineRun run : runs) {
			if (run.getIndex() == runIndex) {
				return run;
			}
		}
		return null;
	}

	public ArrayList<OutlineRun> getRuns() {
		return runs;
	}

	/**
	 * 
	 * @param runIndex
	 *            the index of input run
	 * @return null if the input run is the first run, the previous run if the
	 *         input run exists, otherwise the first run
	 */
	public OutlineRun getPreviousRun(int runIndex) {
		// Stays 0 when no run carries runIndex, so an unknown index falls through to the first
		// run.
		int findedIndex = 0;
		for (int i = 0; i < runs.size(); i++) {
			OutlineRun run = runs.get(i);
			if (run.getIndex() == runIndex) {
				if (i == 0) {
					return null;
				}
				findedIndex = i - 1;
				break;
			}
		}
		return runs.size() > 0 ? this.runs.get(findedIndex) : null;
	}

	/**
	 * Width left for text after indent and bullet, as computed by the latest drawOutline.
	 */
	public int getMaxWidth() {
		return maxWidth;
	}

	public void setLvl(int lvl) {
		this.lvl = lvl;
	}

	public int getLvl() {
		return lvl;
	}

	public int getHeight() {
		return contentHeight;
	}

	/**
	 * Appends to lines and lineBounds together so their indexes stay aligned.
	 */
	public void addLine(OutlineLine outlineLine, Rect rect) {
		this.lines.add(outlineLine);
		this.lineBounds.add(rect);
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside the laid-out lines, unlike
	 * getFirstLine and getLastLine, which return null when there are no lines.
	 */
	public OutlineLine getLine(int lineIndex) {
		return lines.get(lineIndex);
	}

	public ArrayList<OutlineLine> getLines() {
		return lines;
	}

	public ArrayList<Rect> getLineBounds() {
		return lineBounds;
	}

	public OutlineLine getLastLine() {
		return lines.size() > 0 ? lines.get(lines.size() - 1) : null;
	}

	public OutlineLine getFirstLine() {
		return lines.size() > 0 ? lines.get(0) : null;
	}

	/**
	 * get the previous Line of the current Line
	 * 
	 * @param currentLineIndex
	 *            the index of current Line
	 * @return null if current is the first Line of the first paragraph, the
	 *         last Line of the previous paragraph if current is the first
	 *         Line, otherwise the pre-sibling of current Line.
	 */
	public OutlineLine getPreviousLine(int currentLineIndex) {
		// The first line of the shape's first paragraph has nothing before it.
		if (currentLineIndex == 0 && this.paragraphIndex == 0) {
			return null;
		} else if (currentLineIndex == 0) {
			// Crosses into the previous paragraph of the same shape, looked up by its position in
			// the shape's list; the result is null if that paragraph has no lines.
			OutlineParagraph preParagraph = parentShape
					.getParagraph(paragraphIndex - 1);
			OutlineLine lastLine = preParagraph.getLastLine();
			return lastLine != null ? lastLine : null;
		} else {
			return lines.get(currentLineIndex - 1);
		}

	}

	/**
	 * Canvas X is taken as the paragraph's left edge on entry and restored on exit, while Y is
	 * left at the paragraph's bottom so the next paragraph starts below it.
	 */
	@Override
	public Rect drawOutline(PPTOutlineCanvas pptCanvas, PPTOutlinePage page) {
		Log.e("", "draw paragraph [" + this.paragraphIndex + "]");
		final int left = pptCanvas.getCurrentX();
		final int top = pptCanvas.getCurrentY();
		// Worked example: with paintable width 600, lvl 1 and a char bullet, the indent of 24 puts
		// startXForLine at left+24 and the bullet moves it to left+48. maxWidth drops to 600-24-24
		// = 552, so right ends at left+48+552 = left+600.
		maxWidth = page.getPaintableWidth();
		int right = 0, bottom = 0;
		int startCharIndex = 0;
		OutlineLine currentLine;
		// Each level indents 24 px; lvl 0 starts text at the canvas X itself.
		int indent = lvl * 24;
		int startXForLine = left + indent;
		maxWidth -= indent;
		switch (buMode) {
		case BU_MODE_NONE:
			break;
		case BU_MODE_CHAR:
			if (bulletString == null) {
				// default bullet
				if (lvl % 2 == 0) {
					Canvas canvas = pptCanvas.getCanvas();
					// The baseline at top+18 equals the default text size of 18, placing the
					// bullet on the first line's baseline.
					canvas.drawText(LVL0_DEFAULT_BULLET, startXForLine,
							top + 18,
							OutlineRun.getDefaulTextPaint());
					startXForLine += 24;
					maxWidth -= 24;
				} else {

					Canvas canvas = pptCanvas.getCanvas();
					canvas.drawText(LVL1_DEFAULT_BULLET, startXForLine,
							top + 18,
							OutlineRun.getDefaulTextPaint());
					startXForLine += 24;
					maxWidth -= 24;
				}

			} else {
				Canvas canvas = pptCanvas.getCanvas();
				canvas.drawText(bulletString, startXForLine,
						top + 18,
						OutlineRun.getDefaulTextPaint());
				startXForLine += 24;
				maxWidth -= 24;
			}

			break;
		case BU_MODE_AUTONUM:
			Canvas canvas = pptCanvas.getCanvas();
			// Autonum has no fallback here, so whatever bulletString was set is drawn.
			canvas.drawText(bulletString, startXForLine,
					top + 18,
					OutlineRun.getDefaulTextPaint());
			startXForLine += 24;
			maxWidth -= 24;
			break;
		}
		// An empty paragraph still advances Y by 18 px, giving it a non-empty bounds rectangle for
		// the caret placement in locateCaret and the first/last-line methods.
		if (runs.size() == 0) {
			// this is a empty paragraph
			pptCanvas.addCurrentY(18);
		} else {
			// Records whether the last processed run was a break; a break already drew its line,
			// so the final open line is then skipped.
			boolean previousRunIsBreakRun = false;
			int lineIndex = 0;
			// Line indexes start at 0 and grow by one with each new OutlineLine.
			currentLine = new OutlineLine(this, lineIndex++);
			for (OutlineRun run : runs) {
				if (run instanceof OutlineTextRun) {
					boolean draw = false;
					while (!draw) {
						// addInline returns the char index in this run reached from
						// startCharIndex; the branches below cover the whole rest fitting, nothing
						// fitting (line full) and part fitting.
						int endLessIndex = currentLine.addInline(
								(OutlineTextRun) run, startCharIndex);
						// The rest of the run fit, so startCharIndex is reset and the loop moves
						// to the next run, keeping the line open for following runs.
						if (endLessIndex == ((OutlineTextRun) run)
								.getTextLength()) {
							startCharIndex = 0;
							draw = true;
							previousRunIsBreakRun = false;
							continue;
						} else if (endLessIndex == startCharIndex) {
							// the targetLine is full
							pptCanvas.setCurrentX(startXForLine);
							// Draws the full line without consuming any chars, then retries the
							// same startCharIndex on a fresh line.
							Rect lineBound = currentLine.drawOutline(
									pptCanvas, page);
							// the origin point don't change
							draw = false;
							// Y grows by each drawn line's height, so the next line starts
							// directly below it.
							pptCanvas.addCurrentY(lineBound.height());
							previousRunIsBreakRun = false;
							currentLine = new OutlineLine(this, lineIndex++);
							continue;
						} else if (endLessIndex > startCharIndex) {
							// a part of this run was draw before,continue draw
							// it
							pptCanvas.setCurrentX(startXForLine);
							// Example: a 40-char run started at 0 where 25 chars fit returns 25;
							// this line is drawn and the next line resumes at char 25 of the same
							// run.
							Rect lineBound = currentLine.drawOutline(
									pptCanvas, page);
							startCharIndex = endLessIndex;
							draw = false;
							pptCanvas.addCurrentY(lineBound.height());
							currentLine = new OutlineLine(this, lineIndex++);
							previousRunIsBreakRun = false;
							continue;
						}
					}
				} else if (run instanceof OutlineBreakRun) {
					// A break ends the current line at once: it becomes the line's break inline
					// and the line is drawn even if it holds no text.
					currentLine.addInline((OutlineBreakRun) run);
					// draw current line
					pptCanvas.setCurrentX(startXForLine);
					Rect lineBounds = currentLine.drawOutline(pptCanvas, page);
					// set the current y point to the bottom of the line
					pptCanvas.addCurrentY(lineBounds.height());
					// create new line
					previousRunIsBreakRun = true;
					currentLine = new OutlineLine(this, lineIndex++);
				}

			}
			// Draws the last open line unless a break just drew it, so a paragraph ending in a
			// break gets no extra empty line.
			if (!previousRunIsBreakRun) {
				// set x point to startXForLine
				pptCanvas.setCurrentX(startXForLine);
				Rect lineBounds = currentLine.drawOutline(pptCanvas, page);
				// set the current y point to the bottom of the line
				pptCanvas.setCurrentX(startXForLine);
				pptCanvas.addCurrentY(lineBounds.height());
			}
		}

		// The rectangle starts at the text start, after indent and bullet, so the bullet lies left
		// of it; right reaches startXForLine plus the remaining width.
		right = startXForLine + maxWidth;
		bottom = pptCanvas.getCurrentY();
		page.addParagraph(this);
		bounds = new Rect(startXForLine, top, right, bottom);
		// reset the current x point to left
		pptCanvas.setCurrentX(left);
		return bounds;
	}

	public Rect getParagraphBounds() {
		return this.bounds;
	}

	@Override
	public String toString() {
		return "OutlineParagraph [paragraphIndex=" + paragraphIndex + ", runs="
				+ Arrays.toString(runs.toArray()) + "]";
	}

	/**
	 * Hit-tests y against the line rectangles (top inclusive, bottom exclusive) and lets the
	 * matching line place the caret by x; if y falls outside every line, the caret is left
	 * unchanged.
	 */
	public void locateCaret(float x, float y, PPTOutlineCaret mCaret) {
		// With no lines, the caret becomes a 2 px bar spanning the paragraph bounds, located at
		// this paragraph with run and offset -1; the loop below then has nothing to scan.
		if (lineBounds.size() == 0) {
			int shape_id = parentShape.getShapeIndex();
			int slide_id = parentShape.getParentSlide().getSlideIndex();
			int paragraph_id = this.paragraphIndex;
			int run_id = -1;
			int inrun_offset = -1;
			int x_position = this.bounds.left;
			int y_position = this.bounds.top;
			mCaret.setBounds(new Rect(x_position, y_position, x_position + 2,
					bounds.bottom));
			mCaret.setLocation(slide_id, shape_id, paragraph_id, run_id,
					inrun_offset);
		}
		for (int i = 0; i < lineBounds.size(); i++) {
			Rect lineBound = lineBounds.get(i);
			if (lineBound.top <= y && lineBound.bottom > y) {
				// get the line
				OutlineLine outlineLine = lines.get(i);
				outlineLine.locateCaret(x, mCaret);
				break;
			}
		}
	}

	/**
	 * @param mCaret
	 * @return the offset of the caret in its current line if it was moved to
	 *         the previous line, otherwise -1
	 */
	public int locateToPreviousLine(PPTOutlineCaret mCaret) {
		// The caret's current location; slide, shape and paragraph are only used when writing a
		// location back.
		int slide_id = mCaret.getSlideIndex();
		int shape_id = mCaret.getShapeIndex();
		int paragraph_id = mCaret.getParagraphIndex();
		int run_id = mCaret.getRunIndex();
		int inrun_offset = mCaret.getInRunOffset();
		if (lines.size() == 0)
			return -1;
		// Search phase: find the line that holds the caret's run and offset, plus the caret's char
		// offset counted from the start of that line.
		OutlineLine targetLine = null;
		int targetInlineIndex_inLine = -1;
		int currentInlineOffsetInLine = 0;
		for (OutlineLine lineTmp : lines) {
			// just init the two values every time in the for
			currentInlineOffsetInLine = 0;
			targetInlineIndex_inLine = 0;
			ArrayList<OutlineTextInline> inlines = lineTmp.getInlines();
			// A line takes the text branch when it has text inlines or no break; only a line
			// holding nothing but a break is matched through its break run.
			if (inlines.size() != 0
					|| lineTmp.getBreakInline() == null) {
				// this locate line is not empty or don't
				// contain a break line
				for (OutlineTextInline inlineTmp : inlines) {
					// Lengths of the inlines before the match are summed into the in-line offset.
					// The match test below is inclusive at both ends, so an offset at the seam of
					// two inlines of the same run hits the earlier one.
					int currentInlineLenghth = inlineTmp.getEndChar()
							- inlineTmp.getStartChar();
					// check if the inlineTmp contains the current
					// run at
					// charIndex
					if (inlineTmp.getTextRun().getIndex() == run_id
							&& inlineTmp.getEndChar() >= inrun_offset
							&& inlineTmp.getStartChar() <= inrun_offset) {
						targetLine = lineTmp;
						break;
					}
					targetInlineIndex_inLine++;
					currentInlineOffsetInLine += currentInlineLenghth;
				}
			} else {
				// if inlines.size()==0 && containBreakLine
				// the line only holds a break
				OutlineBreakInline breakLine = lineTmp
						.getBreakInline();
				if (breakLine.getBreakRun().getIndex() == run_id) {
					targetLine = lineTmp;
					// -1 marks a break-only line, whose in-line offset stays 0.
					targetInlineIndex_inLine = -1;
					break;
				}
			}
			if (targetLine != null)
				break;
		}
		// locate to the target time ,then locate the caret to
		// target
		// offset
		if (targetLine != null) {
			if (targetInlineIndex_inLine == -1) {
				// The line's own index is used as its position in lines.
				int currentLineIndex = targetLine.getLineIndex();
				// When the break line is the first line, -1 is returned with the caret untouched.
				if (lines.size() == 0 || currentLineIndex == 0)
					return -1;
				OutlineLine preLine = lines.get(currentLineIndex - 1);
				if (preLine == null) {
					mCaret.setInlineOffset(currentInlineOffsetInLine);
					mCaret.setLocation(slide_id, shape_id,
							paragraph_id - 1, -1, -1);
					return currentInlineOffsetInLine;
				} else {
					mCaret.setInlineOffset(currentInlineOffsetInLine);
					// The in-line offset is stored before locateLine, so the previous line
					// receives it along with the caret.
					preLine.locateLine(mCaret);
					return currentInlineOffsetInLine;
				}
			} else {
				OutlineTextInline targetInline = targetLine
						.getInline(targetInlineIndex_inLine);
				// Example: earlier inlines totalling 5 chars, target inline starting at run char
				// 3, caret offset 6, giving 5 + (6 - 3) = 8 chars into the line.
				currentInlineOffsetInLine += inrun_offset
						- targetInline.getStartChar();
				int currentLineIndex = targetLine.getLineIndex();
				mCaret.setInlineOffset(currentInlineOffsetInLine);
				// On the first line -1 is returned, but the caret already holds the in-line offset
				// computed above.
				if (lines.size() == 0 || currentLineIndex == 0)
					return -1;
				OutlineLine preLine = lines.get(currentLineIndex - 1);
				if (preLine == null) {
					mCaret.setInlineOffset(currentInlineOffsetInLine);
					mCaret.setLocation(slide_id, shape_id,
							paragraph_id - 1, -1, -1);
					return currentInlineOffsetInLine;
				} else {
					mCaret.setInlineOffset(currentInlineOffsetInLine);
					preLine.locateLine(mCaret);
					return currentInlineOffsetInLine;
				}
			}
		}
		// No line holds the caret's run and offset, for example when the caret is in another
		// paragraph.
		return -1;
	}

	/**
	 * @return true if the caret was moved to the next line, otherwise false
	 */
	public boolean locateToNextLine(PPTOutlineCaret mCaret) {
		mCaret.getSlideIndex();
		mCaret.getShapeIndex();
		mCaret.getParagraphIndex();
		// Only the caret's run and offset steer the search, which mirrors locateToPreviousLine but
		// moves downward.
		int run_id = mCaret.getRunIndex();
		int inrun_offset = mCaret.getInRunOffset();
		if (lines.size() == 0)
			return false;
		OutlineLine targetLine = null;
		int targetInlineIndex_inLine = -1;
		int currentInlineOffsetInLine = 0;
		for (OutlineLine lineTmp : lines) {
			// just init the two values every time in the for
			currentInlineOffsetInLine = 0;
			targetInlineIndex_inLine = 0;
			ArrayList<OutlineTextInline> inlines = lineTmp.getInlines();
			if (inlines.size() != 0
					|| lineTmp.getBreakInline() == null) {
				// this locate line is not empty or don't
				// contain a break line
				for (OutlineTextInline inlineTmp : inlines) {
					int currentInlineLenghth = inlineTmp.getEndChar()
							- inlineTmp.getStartChar();
					// check if the inlineTmp contains the current
					// run at
					// charIndex
					if (inlineTmp.getTextRun().getIndex() == run_id
							&& inlineTmp.getEndChar() >= inrun_offset
							&& inlineTmp.getStartChar() <= inrun_offset) {
						targetLine = lineTmp;
						break;
					}
					targetInlineIndex_inLine++;
					currentInlineOffsetInLine += currentInlineLenghth;
				}
			} else {
				// if inlines.size()==0 && containBreakLine
				// the line only holds a break
				OutlineBreakInline breakLine = lineTmp
						.getBreakInline();
				if (breakLine.getBreakRun().getIndex() == run_id) {
					targetLine = lineTmp;
					targetInlineIndex_inLine = -1;
					break;
				}
			}
			if (targetLine != null)
				break;
		}
		// locate to the target time ,then locate the caret to
		// target
		// offset
		if (targetLine != null) {
			if (targetInlineIndex_inLine == -1) {
				// A break-only line moves on with no in-line offset stored; false if it is the
				// last line.
				OutlineLine nextLine = getNextLine(targetLine.getLineIndex());
				if (nextLine == null) {
					return false;
				} else {
					nextLine.locateLine(mCaret);
					return true;
				}
			} else {
				OutlineTextInline targetInline = targetLine
						.getInline(targetInlineIndex_inLine);
				currentInlineOffsetInLine += inrun_offset
						- targetInline.getStartChar();
				OutlineLine nextLine = getNextLine(targetLine.getLineIndex());
				// On the last line the in-line offset is still stored before returning false.
				if (nextLine == null) {
					mCaret.setInlineOffset(currentInlineOffsetInLine);
					return false;
				} else {
					mCaret.setInlineOffset(currentInlineOffsetInLine);
					nextLine.locateLine(mCaret);
					return true;
				}
			}
		}
		return false;
	}

	public void locateToFirstLine(PPTOutlineCaret mCaret) {
		Log.d("", "locate first line");
		// Emptiness is judged by runs here, while locateCaret and locateToLastLine use lineBounds;
		// with no runs the caret takes the 2 px bar over bounds, so drawOutline must have run
		// first.
		if (runs.size() == 0) {
			int shape_id = parentShape.getShapeIndex();
			int slide_id = parentShape.getParentSlide().getSlideIndex();
			int paragraph_id = this.paragraphIndex;
			int run_id = -1;
			int inrun_offset = -1;
			int x_position = this.bounds.left;
			int y_position = this.bounds.top;
			mCaret.setBounds(new Rect(x_position, y_position, x_position + 2,
					bounds.bottom));
			mCaret.setLocation(slide_id, shape_id, paragraph_id, run_id,
					inrun_offset);
		} else {
			// movement to first line
			OutlineLine firstline = this.getFirstLine();
			firstline.locateLine(mCaret);
		}
	}

	public void locateToLastLine(PPTOutlineCaret mCaret) {
		// Mirror of locateToFirstLine, but it decides emptiness by the laid-out line rectangles.
		if (lineBounds.size() == 0) {
			int shape_id = parentShape.getShapeIndex();
			int slide_id = parentShape.getParentSlide().getSlideIndex();
			int paragraph_id = this.paragraphIndex;
			int run_id = -1;
			int inrun_offset = -1;
			int x_position = this.bounds.left;
			int y_position = this.bounds.top;
			mCaret.setBounds(new Rect(x_position, y_position, x_position + 2,
					bounds.bottom));
			mCaret.setLocation(slide_id, shape_id, paragraph_id, run_id,
					inrun_offset);
		} else {
			// move to last line
			OutlineLine lastline = this.getLastLine();
			lastline.locateLine(mCaret);
		}
	}

	/**
	 * Null for the last line or any index beyond it.
	 */
	private OutlineLine getNextLine(int currentlineIndex) {
		return lines.size() > currentlineIndex + 1 ? lines
				.get(currentlineIndex + 1) : null;
	}

}
