/*
 * Lays out a flow of content as a vertical stack of items, each either a paragraph broken into
 * text lines around floating objects or a nested range laid out as a table, and answers painting,
 * hit testing, caret, selection and run queries from that stack. Full layout goes through layout,
 * which appends one item at a time via layoutLineAt; layoutLineAt can also lay out lazily up to a
 * requested position, and ensureLaidOut appends the rest. Edits go through layoutRange, which lays
 * out again only the items touched by a change and moves the following ones. All of these share
 * currentY as the vertical cursor where the next item starts, and a counter cache that numbers
 * outline paragraphs in layout order. Once refresh has been called the flow is frozen, and each
 * query then calls layoutContent on a line before using it and refresh on it afterward.
 */
package com.lanrobex.office.word.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.Table;
import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.content.WrapObject;
import com.lanrobex.office.word.helper.DebugLog;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.layout.paragraph.ListNumbering;
import com.lanrobex.office.word.layout.paragraph.ParagraphLayout;
import com.lanrobex.office.word.layout.paragraph.TextLine;
import com.lanrobex.office.word.layout.paragraph.TextMetrics;
import com.lanrobex.office.word.layout.paragraph.TextRunMeasurer;
import com.lanrobex.office.word.layout.paragraph.TextSegment;
import com.lanrobex.office.word.layout.paragraph.TextSpan;
import com.lanrobex.office.word.layout.table.TableLayout;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Items are kept in top-to-bottom order; an item's getX is its vertical origin in the flow (paint
 * translates the canvas by it on the y axis), and its getRight is where the next item starts.
 */
public class ParagraphFlow extends Block implements Refreshable {

	/**
	 * Set by refresh and never cleared here; while true, every line touched by paint or a query
	 * gets layoutContent first and refresh afterwards.
	 */
	private boolean frozen = false;
	/**
	 * Vertical cursor at which the next item is placed; layoutParagraph and layoutItem read it,
	 * and it moves up when space before collapses with the preceding item's spacing.
	 */
	private int currentY;
	/**
	 * Scratch paint for measuring list-number text, reused across paragraphs, so it holds
	 * whichever numbering style was applied last.
	 */
	private final DrawPaint paintState = new DrawPaint();
	/**
	 * Outline counters advance once per outline paragraph in layout order, so they must restart
	 * whenever layout restarts from the top, as resetLines and the heading rescan in layoutRange
	 * do.
	 */
	private final ListNumbering.CounterCache layoutCache;
	/**
	 * Items in document order, which is also vertical order; lineAt and paint look items up by y
	 * and depend on that.
	 */
	private final List<AbstractLayoutItem> lines;

	protected ParagraphFlow(int start, int end, int paragraphDepth) {
		super(start, end, paragraphDepth);
		this.lines = new ArrayList<>();
		this.layoutCache = new ListNumbering.CounterCache();
	}

	@Override
	public final synchronized boolean isDone() {
		// Also reports done while no items exist.
		return super.isDone() || lines.isEmpty();
	}

	@Override
	public final synchronized void refresh() {
		// Freezes the flow and passes refresh to every item; later queries then call layoutContent
		// per line as needed.
		frozen = true;
		for (AbstractLayoutItem line : lines) {
			line.refresh();
		}
	}

	@Override
	public void shift(int offset) {
		// Every item is shifted by the same offset as the flow; layoutRange uses item shift with a
		// change in character count.
		super.shift(offset);
		for (AbstractLayoutItem line : lines) {
			line.shift(offset);
		}
	}

	private void resetLines(LayoutContext layoutContext) {
		// Returns the flow to an empty state: no items, zero extent, cursor at the top, counters
		// restarted, and the context's floatables dropped so anchors are registered again as
		// paragraphs are measured.
		lines.clear();
		setExtent(0);
		currentY = 0;
		layoutCache.reset();
		layoutContext.clearFloatables();
	}

	@Override
	public synchronized void paint(Canvas canvas, DrawPaint paint, LayoutContext layoutContext, ImageLoader imageLoader) {
		// With no items nothing is drawn, floatables included.
		if (lines.isEmpty()) {
			return;
		}
		paint.bgColor = Color.WHITE;
		// Floating objects that wrap both top-bottom and through are drawn before the text so
		// lines paint over them; quickReject skips those outside the clip.
		for (WrapObject floatable : layoutContext.getFloatables()) {
			if (!canvas.quickReject(floatable.getBounds(), Canvas.EdgeType.BW) &&
					floatable.isWrapTopBottom() && floatable.isWrapThrough()) {
				floatable.draw(canvas);
			}
		}
		final List<AbstractLayoutItem> lines = this.lines;

		final int maxIndex = lines.size() - 1;
		final Rect bounds = canvas.getClipBounds();
		// Only items overlapping the clip's vertical span are drawn: IndexFinder maps the clip's
		// top and bottom to item indexes.
		int i = Indexed.IndexFinder.find(bounds.top, lines);
		final int last = Indexed.IndexFinder.find(bounds.bottom, lines);
		while (i <= last) {
			AbstractLayoutItem line = this.lines.get(i);
			if (frozen) line.layoutContent(layoutContext, imageLoader);
			// Each item renders in its own coordinates, so the canvas is moved down by the item's
			// vertical origin and restored after.
			canvas.save();
			canvas.translate(0, line.getX());
			line.render(canvas, paint, layoutContext, imageLoader);
			canvas.restore();
			if (frozen) line.refresh();
			++i;
		}
		// Top-bottom square-wrapped floatables are drawn after the text so they appear above it.
		for (WrapObject floatable : layoutContext.getFloatables()) {
			if (!canvas.quickReject(floatable.getBounds(), Canvas.EdgeType.BW) &&
					floatable.isWrapTopBottom() && floatable.isWrapSquare()) {
				floatable.draw(canvas);
			}
		}
	}

	/**
	 * Lays out again after an edit at start that replaced replacedCharCount characters with
	 * replacementCharCount. Example: top line starts at 100, start 105, 3 characters replaced by
	 * 10, giving startTopIndex 5, startBottomIndex 8, endTopIndex 15 and topOffset 100; if the
	 * paragraph now holding position 115 ends at 130, endBottomIndex is 15, so the old span is 23
	 * characters (100 to 123), the new one 30 (100 to 130), and later items shift by 7.
	 */
	@Override
	public synchronized void layoutRange(int start, int replacedCharCount, int replacementCharCount,
										 LayoutContext layoutContext,
										 ImageLoader imageLoader) {
		// NOTE: layout not stopped by 'interrupt'
		final int paragraphDepth = getIndex();
		// Offsets here are document-wide, so only the depth-0 flow accepts incremental edits.
		if (paragraphDepth != 0) {
			throw new UnsupportedOperationException("not top level");
		}
		// find first line preceding or touched by range
		AbstractLayoutItem top = lineContaining(start);
		// Offsets below are relative to the start of the line holding start, so topOffset equals
		// that line's start.
		int startTopIndex = start - top.getStart();
		int startBottomIndex = startTopIndex + replacedCharCount;
		int endTopIndex = startTopIndex + replacementCharCount;
		final int topOffset = start - startTopIndex;
		final int textSize = layoutContext.getLength();
		// endBottomIndex runs from the end of the inserted text to the end of its enclosing
		// paragraph or nested range, or to the end of the text when the insertion reaches it, so
		// the whole enclosing block is laid out again.
		int endLayoutLen = layoutContext.getLengthAt(topOffset + endTopIndex);
		final int endBottomIndex = (topOffset + endTopIndex < layoutContext.getLength()
				? (endLayoutLen > paragraphDepth
					? layoutContext.createRange(topOffset + endTopIndex, paragraphDepth + 1)
					: layoutContext.getParagraph(topOffset + endTopIndex)).getEnd()
				: textSize) - (topOffset + endTopIndex);
		// Sizes of the affected span before and after the edit, both measured from topOffset.
		final int replacedRangeSize = startBottomIndex + endBottomIndex;
		final int replacementRangeSize = endTopIndex + endBottomIndex;

		final int startIndex = lines.indexOf(top);
		AbstractLayoutItem endBottomLine = null;
		int endY;

		// find the layout line in range
		endBottomLine = lineContaining(topOffset + replacedRangeSize);

		// create a relative origin to build new lines
		currentY = 0;
		AbstractLayoutItem prior;
		// New items are stacked from the bottom of the item just before the edited one, or from 0
		// when the first item is edited.
		if (startIndex > 0) {
			prior = lines.get(startIndex-1);
			currentY = prior.getRight();
		} else {
			prior = null;
		}

		// layout new content in range
		AbstractLayoutItem newLine;
		boolean requiresHeadingScan = false;
		List<AbstractLayoutItem> newLines = new ArrayList<>();

		// Each iteration advances to the end of the item just built, so a paragraph or table is
		// never split between iterations.
		for (int endIndex = topOffset + replacementRangeSize, nextIndex = topOffset; nextIndex < endIndex; ) {
			// A position whose getLengthAt value exceeds this flow's depth belongs to a nested
			// range one level deeper and is laid out as a table; otherwise it is a paragraph.
			if (layoutContext.getLengthAt(nextIndex) > paragraphDepth) {
				Table feature = layoutContext.createRange(nextIndex, paragraphDepth + 1);
				newLine = layoutItem(feature, prior, layoutContext, imageLoader);
			} else {
				Paragraph p = layoutContext.getParagraph(nextIndex);
				// A new outline paragraph changes the numbering of everything after it, so it
				// triggers the full rescan below.
				requiresHeadingScan |= p.hasOutlineLevel();
				newLine = layoutParagraph(p, prior, layoutContext, imageLoader);
			}
			newLines.add(newLine);
			currentY = newLine.getRight();
			prior = newLine;
			nextIndex = newLine.getEnd();
		}

		// Distance the untouched items must move: the new bottom minus the old top of the first
		// item after the edited span; zero when no such item exists, and then every item from
		// startIndex on is removed.
		final int adjustY = endBottomLine != null ? currentY - endBottomLine.getX() : 0;

		boolean headingScan = false;
		boolean shift = true;
		// Items before endBottomLine hold the old content of the span and are dropped;
		// endBottomLine and every item after it move by adjustY and shift by the change in
		// character count.
		ListIterator<AbstractLayoutItem> i = lines.listIterator(startIndex);
		while (i.hasNext()) {
			AbstractLayoutItem line = i.next();
			if (line == endBottomLine) {
				shift = false;
				headingScan = true;
			}
			if (shift) {
				// Removing an outline paragraph also renumbers later headings.
				requiresHeadingScan |= line.isRowBox() && line.asRowBox().getParagraph().hasOutlineLevel();
				i.remove();
			} else if (headingScan) {
				line.setX(line.getX() + adjustY);
				line.shift(replacementRangeSize - replacedRangeSize);
			}
		}
		// New items take the removed ones' place, keeping list order equal to vertical order.
		lines.addAll(startIndex, newLines);

		// Numbering depends on every earlier heading, so counters restart and all items are
		// restacked from y 0; only outline paragraphs are laid out again, the rest are just moved
		// to the cursor.
		if (requiresHeadingScan) {
			currentY = 0;
			layoutCache.reset();
			ListIterator<AbstractLayoutItem> l = lines.listIterator();
			AbstractLayoutItem l0 = null;
			while (l.hasNext()) {
				AbstractLayoutItem line = l.next();
				line.setX(currentY);
				if (line.isRowBox()) {
					ParagraphLayout paragraphLayout = line.asRowBox();
					Paragraph p = paragraphLayout.getParagraph();
					if (p.hasOutlineLevel()) {
						paragraphLayout.reset();
						layoutParagraph(p, l0, layoutContext, imageLoader);
					}
				}
				currentY = line.getRight();
				l0 = line;
			}
		}

		// adjust final length (end)
		setEnd(layoutContext.getLength());
		// The extent becomes the bottom of the last item, and the cursor is left there for later
		// appends.
		endY = ArrayUtils.last(lines).getRight();
		setExtent(endY);
		currentY = getExtent();

		// A frozen flow passes refresh to every item again, the moved ones included.
		if (frozen) refresh();
	}

	@Override
	public synchronized void ensureLaidOut(LayoutContext layoutContext, ImageLoader imageLoader) throws InterruptedException {
		// A marked flow needs a full layout from the top.
		if (isMarked()) {
			layout(layoutContext, imageLoader);
		} else if (isSizeSet()) {
			// A marked flow that was then asked for one line laid out only the lines up to it, so
			// the lines after it are laid out here.
			AbstractLayoutItem last = ArrayUtils.last(lines);
			// Resumes at the end of the last item, or at the flow's start when there is none.
			int startIndex = last == null ? getStart() : last.getEnd();
			// The top-level flow always spans the whole text, so its end is updated before
			// appending.
			if (getIndex() == 0) {
				setEnd(layoutContext.getLength());
			}
			while (startIndex < getEnd()) {
				startIndex = layoutLineAt(startIndex, layoutContext, imageLoader).getEnd();
			}
		}
	}

	@Override
	public synchronized void layout(LayoutContext layoutContext, ImageLoader imageLoader) throws InterruptedException {
		// Does nothing until a size is set, since line breaking needs the available width from
		// getSize.
		if (!isSizeSet()) {
			return;
		}
		resetLines(layoutContext);
		layoutContext.clearFloatables();

		int startIndex = getStart();
		if (getIndex() == 0) {
			setEnd(layoutContext.getLength());
		}

		// Items are appended one at a time, each starting where the last ended, with interruption
		// checked between them.
		while (startIndex < getEnd()) {
			checkInterrupted(layoutContext);
			final AbstractLayoutItem line = layoutLineAt(startIndex, layoutContext, imageLoader);
			startIndex = line.getEnd();
		}
	}

	private void checkInterrupted(LayoutContext layoutContext) throws InterruptedException {
		// Only the top-level flow honors thread interruption; it drops the partial stack before
		// throwing so no half-built layout remains.
		if (getIndex() <= 0 && Thread.currentThread().isInterrupted()) {
			resetLines(layoutContext);
			throw new InterruptedException("cancelled");
		}
	}

	/**
	 * Returns the item covering requiredStartIndex. Items already laid out are returned as they
	 * are; gaps before it are filled by recursive calls, each of which lays out exactly one item
	 * because its requested start equals the next free position.
	 */
	@Override
	public synchronized AbstractLayoutItem layoutLineAt(int requiredStartIndex,
	                                                    LayoutContext layoutContext, ImageLoader imageLoader) throws InterruptedException {
		AbstractLayoutItem newLine;
		if (!isSizeSet()) {
			return null;
		}
		// A marked flow drops its items and starts again from the top.
		if (isMarked()) {
			resetLines(layoutContext);
			layoutContext.clearFloatables();
		}
		checkInterrupted(layoutContext);
		int startIndex = getStart();
		AbstractLayoutItem l0 = ArrayUtils.last(lines);
		if (l0 != null) {
			startIndex = l0.getEnd();
		}
		// A position already laid out keeps its line (a section's end is reported from its start).
		if (requiredStartIndex < startIndex) {
			return lineContaining(requiredStartIndex);
		}
		checkInterrupted(layoutContext);
		while (startIndex < requiredStartIndex) {
			startIndex = layoutLineAt(startIndex, layoutContext, imageLoader).getEnd();
		}
		l0 = ArrayUtils.last(lines);
		checkInterrupted(layoutContext);
		final int paragraphDepth = getIndex();
		// Same paragraph-or-table choice as in layoutRange, with the last item as the one
		// preceding the new one.
		if (layoutContext.getLengthAt(requiredStartIndex) > paragraphDepth) {
			Table feature = layoutContext.createRange(requiredStartIndex, paragraphDepth + 1);
			newLine = layoutItem(feature, l0, layoutContext, imageLoader);
		} else {
			Paragraph p = layoutContext.getParagraph(requiredStartIndex);
			newLine = layoutParagraph(p, l0,layoutContext, imageLoader);
		}
		checkInterrupted(layoutContext);
		lines.add(newLine);
		// Appending grows the extent to the item's bottom and the flow's end when the item reaches
		// past it; the flow is then no longer marked.
		setExtent(newLine.getRight());
		currentY = getExtent();
		final int newEnd = newLine.getEnd();
		if (newEnd > getEnd()) {
			setEnd(newEnd);
		}
		setMarked(false);
		return newLine;
	}

	/**
	 * Breaks a paragraph into text lines and returns its layout placed at currentY. The next
	 * unbreakable chunk picks a segment wide enough for it, from those LineWrapper carves around
	 * split-line floatables; characters then collect until width or height overflows, and the
	 * segment is cut at the last break opportunity, else after the last fitting character, else
	 * after one character. A new text line starts when segments run out or a boxed run or a taller
	 * character forces it.
	 */
	private ParagraphLayout layoutParagraph(Paragraph p, AbstractLayoutItem l0, LayoutContext layoutContext, ImageLoader imageLoader) {
		final List<WrapObject> chunkFloatables = new ArrayList<>();
		final int paragraphStart = p.getStart();
		final int paragraphEnd = p.getEnd();
		final int availableWidth = getSize();
		final ParagraphLayout paragraphLayout = p.getBorders();
		// The paragraph's layout object is reused, so it is cleared before lines are added.
		paragraphLayout.reset();
		paragraphLayout.setX(currentY);

		boolean firstLayoutLine = true;

		TextRunMeasurer measurer = new TextRunMeasurer();
		measurer.setScale(this);
		measurer.measure(layoutContext, imageLoader, paragraphStart, paragraphEnd);
		final List<WrapObject> anchors = measurer.getAnchors();

		// Anchored objects join the context's floatables, which paint draws; only split-line wrap
		// types shape this paragraph's segments.
		if (!anchors.isEmpty()) {
			layoutContext.addFloatables(anchors);
		}
		for (WrapObject floatable : anchors) {
			if (floatable.getWrapType().isSplitLine()) {
				chunkFloatables.add(floatable);
			}
		}

		boolean debug = DebugLog.debugEnabled;
		final char[] inputText = measurer.getChars();
		final float[] inputWidths = measurer.getWidths();
		final boolean[] breakAfter = measurer.getBreakAfter();
		final boolean[] ignoreEnd = measurer.getWhitespace();
		final RunProperties[] inputFormatsA = measurer.getRuns();
		final TextMetrics[] inputMetricsA = measurer.getCharFormats();

		// cRight and lineHeight are the current segment's right edge and line room; contentWidth
		// is the width gathered since rangeStartIndex; breakIndex is the last break opportunity
		// and contentEndIndex the end of the last fitting character, with breakMetrics and
		// fitMetrics as their metric snapshots.
		int cRight = 0;
		int lineHeight = 0;
		int currentX = 0;
		float contentWidth = 0.0F;
		TextMetrics breakMetrics = null;
		TextMetrics fitMetrics = null;
		TextLine resultLine = null;
		Iterator<TextSegment> drawLineIterator = null;
		TextSegment line = null;
		TextMetrics contentBoxMetrics = null;
		TextMetrics layoutData = null;
		int contentEndIndex = paragraphStart;
		int breakIndex = paragraphStart;
		int rangeStartIndex = paragraphStart;

		// The outer loop walks format runs; pos is where the next pass starts, and it can jump
		// back before i when a cut falls in an earlier run.
		for (int i = paragraphStart, pos = 0; i < paragraphEnd; i = pos) {
			final RunProperties inputFormat = inputFormatsA[i - paragraphStart];
			final int indexEnd = Math.min(paragraphEnd, inputFormat.getEnd());
			int contentPos = i;

			while (true) {
				if (contentPos >= indexEnd) {
					pos = indexEnd;
					break;
				}
				TextSegment drawLine;
				if (line == null) {
					// width of the next unbreakable chunk, shortened to fit the available width
					int bx = contentPos + 1;
					int cW = 0;
					// Example with 10-unit characters, a break allowed after position 3 and
					// availableWidth 25: the loop stops at 3 with cW 30 (the breaking character's
					// width removed) and bx 3, then the shrink loop drops position 2, leaving
					// positions 0 and 1 with cW 20. A chunk that starts on a break opportunity
					// keeps that one character with its width.
					for (int cBx = contentPos; cBx < paragraphEnd; cBx++) {
						cW = (int) (cW + inputWidths[cBx - paragraphStart]);
						if (breakAfter[cBx - paragraphStart]) {
							if (cBx > contentPos) {
								cW = (int) (cW - inputWidths[cBx - paragraphStart]);
							}
							break;
						}
						bx = cBx + 1;
					}
					// At least one character always remains, even when it alone is wider than the
					// available width.
					while (bx - 1 > contentPos && cW > availableWidth) {
						--bx;
						cW = (int) (cW - inputWidths[bx - paragraphStart]);
					}

					// The chunk's metrics are the maximum over its characters, so the line built
					// for it is tall enough for all of them.
					contentBoxMetrics = inputMetricsA[contentPos - paragraphStart];
					final int mBx = contentPos + 1;
					for (int mIndex = mBx; mIndex < bx; ++mIndex) {
						contentBoxMetrics.takeMax(inputMetricsA[mIndex - paragraphStart]);
					}

					// select the next segment wide enough for the chunk
					do {
						// Skips segments narrower than the chunk; when the current text line has
						// none left, drawLine ends as null, since line is null here, and a new
						// text line is built below.
						if (drawLineIterator == null || !drawLineIterator.hasNext()) {
							drawLine = line;
							break;
						}
						drawLine = drawLineIterator.next();
					} while (drawLine.getRight() < cW);

					if (drawLine == null) {
						// The finished text line goes to the paragraph first; currentX then takes
						// the paragraph's getEndIndex and is passed to LineWrapper for the next
						// line.
						if (resultLine != null) {
							paragraphLayout.addLine(resultLine, layoutData);
							currentX = paragraphLayout.getEndIndex();
						}

						int cIndent = 0;
						// Lines after the first get the paragraph's space after as spacing; the
						// first line sets it to 0 below.
						int cSpacing = p.getSpaceAfter();

						int rightPad = 0;
						if (firstLayoutLine) {
							firstLayoutLine = false;
							rightPad = p.getFirstLineIndent();
							// Outline paragraphs get a number: counters advance, the label is
							// measured in the numbering style, its width rounded up to a tab stop
							// joins the leading pad, and its metrics can raise the line height.
							if (p.hasOutlineLevel()) {
								layoutCache.advance(p);

								int[] styleLevel = layoutCache.getCounters(p.getOutlineLevel());

								paragraphLayout.setPositions(styleLevel);
								String text = layoutContext.getListText(paragraphStart, styleLevel);
								p.getNumbering().applyStyle(layoutContext, paintState);

								TextMetrics nMeasure = TextMetrics.measure(paintState);
								contentBoxMetrics.takeMax(nMeasure);

								float w = paintState.measureText(text);
								rightPad += TextRunMeasurer.roundToTabStop(w);
							}
							cSpacing = 0;

							// Space before collapses with the preceding item's getY value h: with
							// h 10 and space before 12, that item's baseline is set to 0, the
							// cursor moves up 10 and this line asks for 12; with space before 8 it
							// asks for none.
							if (l0 != null) {
								int h = l0.getY();
								cIndent = p.getSpaceBefore();
								if (cIndent > h) {
									l0.setBaseline(0);
									currentY -= h;
									paragraphLayout.setX(currentY);
								} else {
									cIndent = 0;
								}
							}
						}

						int left = p.getLeftIndent();
						int right = availableWidth - p.getRightIndent();
						// Keeps the band at least one unit wide when the indents meet or cross.
						if (left >= right) {
							right = left + 1;
						}

						resultLine = LineWrapper.layoutFloatingBlock(paragraphStart, left, currentX, right,
								cW + rightPad, TextLine.measureLine(contentBoxMetrics, p, null),
								cIndent, cSpacing, chunkFloatables);
						resultLine.setLayoutInfo(layoutContext);
						drawLineIterator = resultLine.getSegments().iterator();
						drawLine = drawLineIterator.next();

						// The first segment's left moves in and its right is reduced by the pad
						// (first-line indent plus any number width), which was also added to the
						// width requested from LineWrapper.
						drawLine.setLeft(drawLine.getLeft() + rightPad);
						drawLine.setRight(drawLine.getRight() - rightPad);
					}

					cRight = drawLine.getRight();
					// the room below the line's top before the next object (LineWrapper's setY)
					lineHeight = resultLine.getY();
				} else {
					drawLine = line;
				}

				char ch = inputText[contentPos - paragraphStart];
				boolean b = false;
				// A newline adds no width, a boxed run forces the text line to close after this
				// character, and a tab rounds the gathered width up to the next tab stop.
				if (ch != '\n') {
					if (inputFormat.isBoxed()) {
						b = true;
					} else if (ch == '\t') {
						contentWidth = TextRunMeasurer.roundToTabStop(contentWidth);
					} else {
						contentWidth += inputWidths[contentPos - paragraphStart];
					}
				}

				// On a line's last segment, trailing whitespace is accepted even when it
				// overflows.
				boolean ignoreEndWS = !drawLineIterator.hasNext() && ignoreEnd[contentPos - paragraphStart];
				contentBoxMetrics.takeMax(inputMetricsA[contentPos - paragraphStart]);
				float rM = TextLine.measureLine(contentBoxMetrics, p, null);

				// A character taller than the room the line was built with forces the current text
				// line to close once this segment is cut.
				if (rM > lineHeight) {
					b = true;
				}

				// A fitting character becomes the last fit, and when a break is allowed after it,
				// also the new break opportunity with pos just past it; otherwise pos stays at the
				// last break opportunity.
				if ((contentWidth <= cRight && rM <= lineHeight) || ignoreEndWS) {
					contentEndIndex = contentPos + 1;
					fitMetrics = contentBoxMetrics.copy();
					if (breakAfter[contentPos - paragraphStart]) {
						breakMetrics = fitMetrics.copy();
						pos = contentPos + 1;
					} else {
						pos = breakIndex;
					}
				} else {
					pos = breakIndex;
				}

				// On overflow the segment is cut at the last break opportunity, else after the
				// last fitting character, else after one character.
				if (contentWidth > cRight || b) {
					// NOTE: switch to new draw item
					if (pos != rangeStartIndex) {
						layoutData = breakMetrics.copy();
					} else if (contentEndIndex != rangeStartIndex) {
						layoutData = fitMetrics.copy();
						pos = contentEndIndex;
					} else {
						pos = rangeStartIndex + 1;
						layoutData = contentBoxMetrics.copy();
					}
					drawLine.setRange(rangeStartIndex, pos);

					// When the line must close it is added to the paragraph and the next chunk
					// starts a new text line; otherwise the next chunk goes on in the following
					// segment of the same line.
					if (b) {
						paragraphLayout.addLine(resultLine, layoutData);
						currentX = paragraphLayout.getEndIndex();
						resultLine = null;
						drawLineIterator = null;
					}
					line = null;
					// Scanning resumes at pos after the increment below.
					contentPos = pos - 1;
					fitMetrics = null;
					breakMetrics = null;
					if (pos < i) {
						// restart from an earlier run
						contentEndIndex = pos;
						contentWidth = 0.0F;
						breakIndex = pos;
						rangeStartIndex = pos;
						break;
					}
					// Otherwise scanning stays in this run with an empty range starting at pos.
					contentWidth = 0.0F;
					rangeStartIndex = pos;
					contentEndIndex = pos;
					drawLine = null;
				}
				contentPos++;
				breakIndex = pos;
				line = drawLine;
			}
		}

		// flush the remaining range
		if (paragraphEnd != rangeStartIndex) {
			// Characters left after the last cut go onto the current segment with the last chunk's
			// metrics.
			layoutData = contentBoxMetrics.copy();
			line.setRange(rangeStartIndex, paragraphEnd);
			paragraphLayout.addLine(resultLine, layoutData);
			currentX = paragraphLayout.getEndIndex();
			resultLine = null;
		}

		// Makes sure the paragraph ends with a text line even when none was added while breaking;
		// that line is justified and carries the paragraph's space after.
		TextLine resultLine0 = paragraphLayout.getLastLine();
		if (resultLine0 == null) {
			paragraphLayout.addLine(resultLine, layoutData);
			currentX = paragraphLayout.getEndIndex();
			resultLine0 = paragraphLayout.getLastLine();
		}
		resultLine0.setJustifyLast(true);
		resultLine0.setBaseline(p.getSpaceAfter());

		// Placement inside each segment runs once all ranges are known, over the same measured
		// arrays.
		paragraphLayout.layoutLines(inputText, inputWidths, breakAfter, ignoreEnd, inputFormatsA);

		if (frozen) paragraphLayout.refresh();
		return paragraphLayout;
	}

	/**
	 * Places a nested range as one table item at currentY. Without column widths the table's start
	 * index is set to the flow's width before layoutTable; the item then gets a single row from
	 * LineWrapper over the table's total height, with the fourth argument 5 when an item precedes
	 * the table and 0 when it is first.
	 */
	private TableLayout layoutItem(Table feature, AbstractLayoutItem l0, LayoutContext layoutContext, ImageLoader imageLoader) {
		TableLayout item = feature.getLayoutHelper();
		item.clearRows();

		item.setX(currentY);
		if (!feature.hasColumnWidths()) {
			item.setStartIndex(getSize());
		}

		item.layoutTable(layoutContext, imageLoader);

		item.addRow(LineWrapper.layoutLine(0, item.getStartIndex(), item.getTotalHeight(), l0 != null ? 5 : 0, 0));
		item.finishRow();

		if (frozen) item.refresh();
		return item;
	}

	@Override
	protected final AbstractLayoutItem lineAt(int dy) {
		if (!lines.isEmpty()) {
			int i = Indexed.IndexFinder.find(dy, lines);
			return lines.get(i);
		}
		return null;
	}

	@Override
	public final List<AbstractLayoutItem> linesIn(Position start) {
		List<AbstractLayoutItem> l = new ArrayList<>();
		boolean b = false;
		for (AbstractLayoutItem line : lines) {
			if (line.overlaps(start)) {
				l.add(line);
				b = true;
			} else if (b) {
				break;
			}
		}
		return l;
	}

	@Override
	protected final AbstractLayoutItem lineContaining(int index) {
		for (AbstractLayoutItem line : lines) {
			if (line.containsPosition(index)) {
				return line;
			}
		}
		return null;
	}

	@Override
	public synchronized int hitTestIndex(int x, int y, LayoutContext layoutContext, ImageLoader imageLoader) {
		final AbstractLayoutItem line = lineAt(y);
		if (frozen && line != null) line.layoutContent(layoutContext, imageLoader);
		final int index = line == null
				? 0
				: line.computeLineBreak(x, y - line.getX(), layoutContext, imageLoader);
		if (frozen && line != null) line.refresh();
		return index;
	}

	@Override
	public synchronized void getCharRect(int index, Rect bounds, LayoutContext layoutContext, ImageLoader imageLoader) {
		// Clamped into the flow. The rect is then moved by the line's vertical origin.
		index = clamp(index);
		final AbstractLayoutItem line = lineContaining(index);
		if (frozen && line != null) line.layoutContent(layoutContext, imageLoader);
		if (line != null) {
			line.drawItem(index, bounds, layoutContext, imageLoader);
			if (frozen) line.refresh();
			bounds.offset(0, line.getX());
		}
	}

	@Override
	public synchronized void getSelectionRects(Position start, List<Rect> rects, LayoutContext layoutContext,
	                                           ImageLoader imageLoader) {
		// The caller's list is cleared first, so it ends holding only this flow's rectangles.
		rects.clear();
		for (AbstractLayoutItem line : linesIn(start)) {
			if (frozen) line.layoutContent(layoutContext, imageLoader);
			line.collectRects(start, rects, layoutContext, imageLoader);
			if (frozen) line.refresh();
		}
	}

	@Override
	public synchronized TextSpan getRunAt(int index, LayoutContext layoutContext, ImageLoader imageLoader) {
		// Returns null when no item holds index.
		final AbstractLayoutItem line = lineContaining(index);
		if (frozen && line != null) line.layoutContent(layoutContext, imageLoader);
		final TextSpan run = line != null
				? line.createSplitResult(index, layoutContext, imageLoader)
				: null;
		if (frozen && line != null) line.refresh();
		return run;
	}
}
