package com.lanrobex.office.word.layout;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.content.Table;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.content.TableRow;
import com.lanrobex.office.word.layout.paragraph.ParagraphLayout;
import com.lanrobex.office.word.layout.paragraph.TextSpan;
import com.lanrobex.office.word.layout.table.TableCellLayout;
import com.lanrobex.office.word.layout.table.TableLayout;
import com.lanrobex.office.word.view.ImageLoader;
import com.lanrobex.office.word.view.ViewRange;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a block of a certain amount of characters.
 */
public abstract class Block extends Position implements Refreshable {
	
	/** The start index (includes the first character of this block). */
	private int startIndex;
	
	/** The end index. */
	private int endIndex;
	
	/** Size of the laid out lines, at least 1 once set. */
	private int size;
	/**
	 * Needed because setSize never stores less than 1, so size alone cannot tell "not set" from
	 * the default 0.
	 */
	private boolean sizeSet = false;
	
	private int extent;

	/** Index of this block. */
	private final int index;
	
	/** Marks this block as touched during a layout update. */
	private boolean marked = false;

	protected Block(int startIndex, int endIndex, int index) {
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		this.index = index;
	}
	
	@Override
	public synchronized final int getStart() {
		return startIndex;
	}

	@Override
	public synchronized final int getEnd() {
		return endIndex;
	}
	
	@Override
	public void shift(int amount) {
		// Both ends move by the same amount, so the block keeps its length.
		startIndex += amount;
		endIndex += amount;
	}
	
	public synchronized final int getIndex() {
		return index;
	}
	
	public synchronized final int getSize() {
		return size;
	}
	
	public synchronized final void setSize(int size) {
		// Sizes below 1 are stored as 1.
		this.size = Math.max(1, size);
		sizeSet = true;
	}

	public synchronized final boolean isSizeSet() {
		return sizeSet;
	}
	
	public synchronized final int getExtent() {
		return extent;
	}

	public synchronized final void setExtent(int extent) {
		this.extent = extent;
	}

	/**
	 * Whether the block is laid out for its current content and width: it is not marked for a
	 * new layout.
	 */
	public synchronized boolean isDone() {
		return !marked;
	}

	/**
	 * Freezes the laid out lines, so that they give up their cached content.
	 */
	public abstract void refresh();

	public synchronized final void setMarked(boolean marked) {
		this.marked = marked;
	}
	
	public synchronized final boolean isMarked() {
		return marked;
	}

	public synchronized final void setEnd(int endIndex) {
		this.endIndex = endIndex;
	}

	protected abstract AbstractLayoutItem lineContaining(int index);
	
	protected abstract AbstractLayoutItem lineAt(int index);
	
	public synchronized int getMaxStartIndex(int startPos, int endPos) {
		AbstractLayoutItem oldLine = null;
		int start = 0;
		int pos = startPos;
		// Walks lines by each one's right edge and keeps the largest start index found; returns 0
		// if no line is found.
		while (pos <= endPos) {
			AbstractLayoutItem line = lineAt(pos);
			// If the same line comes back, pos has not advanced; stopping here avoids looping
			// forever.
			if (line == null || line == oldLine) {
				break;
			}
			pos = line.getRight();
			start = Math.max(line.getStartIndex(), start);
			oldLine = line;
		}
		return start;
	}
	
	/**
	 * Searches for a position at or next to the given one that has a paragraph layout.
	 *
	 * @param pos the position to start from; moved into this block first.
	 * @param forward is <code>true</code> iff the search shall proceed forward,
	 *  otherwise it proceeds backward.
	 */
	public synchronized final int findValidIndex(int pos, boolean forward) {
		// go inside this flow
		if (!containsPosition(pos)) {
			// Positions outside the block are first clamped onto it.
			pos = clamp(pos);
		}
		
		// validate layout of this index
		ParagraphLayout range = getLayoutAt(pos);
		
		// Steps one position at a time. When no position of this block in the search direction
		// has a layout yet (nothing is laid out before the view has its width), the position it
		// started from is kept; an empty block clamps below its start, so its start is kept.
		final int first = Math.max(pos, getStart());
		while (range == null) {
			pos += forward ? 1 : -1;
			if (!containsPosition(pos)) {
				return first;
			}
			range = getLayoutAt(pos);
		}
		return pos;
	}
	
	
	/**
	 * Called after the initial hit test.
	 * 
	 * @param range includes all document positions that have been hit.
	 * 	It will be expanded to the full document positions enclosed by this block.
	 */
	public synchronized final void expandRange(ViewRange range) {
		if (range.isEmpty()) {
			/*
			 * Collapse an empty range to the position of the cursor.
			 */
			int start = findValidIndex(range.getStart(), true);
			// An empty range collapses to the first position at or after its start that has a
			// layout.
			range.setRange(start, start);
		} else {
			// The hit is first limited to this block's own positions.
			range.intersect(getStart(), getEnd());
			
			/*
			 * Check if part of a table is hit:
			 * 
			 * If the hit goes beyond the table or covers more than one row,
			 * the range is extended to the first and last hit row. Within a
			 * single row it is extended to the first and last hit cell, and
			 * within a single cell the cell's own layout expands it.
			 */
			List<AbstractLayoutItem> lines = linesIn(range);
			
			// Table boxes among the hit lines; each is checked for a partial hit below.
			List<TableLayout> hitCellFlows = new ArrayList<TableLayout>();
			
			for (AbstractLayoutItem line : lines) {
				if (line.isCellBox()) {
					hitCellFlows.add(line.asCellBox());
				}
			}
			
			lines.clear();
			
			if (!hitCellFlows.isEmpty()) {
				for (TableLayout cellFlow : hitCellFlows) {
					if (!range.containsRange(cellFlow.getStart(), cellFlow.getEnd())) {
						Table table = cellFlow.getTable();
						
						TableRow firstHit = null;
						TableRow lastHit = null;

						// find first & last row hit.
						for (TableRow row : table.getRows()) {
							if (row.overlaps(range)) {
								if (firstHit == null) {
									firstHit = row;
								}
								lastHit = row;
							}
						}
						
						int tableStart = table.getStart();
						int tableEnd = table.getEnd();
						// True when the range reaches outside the table; whole rows are then
						// selected.
						boolean selectRows = !(range.getStart() >= tableStart && range.getEnd() <= tableEnd);
						
						if (selectRows || firstHit != lastHit) {
							// we have at least two shallow rows underneath
							range.extend(firstHit.getStart(), lastHit.getEnd());
						} else {
							TableCell firstCell = null;
							TableCell lastCell = null;

							// find first & last cell hit.
							for (TableCell cell : firstHit.getCells()) {
								if (cell.overlaps(range)) {
									if (firstCell == null) {
										firstCell = cell;
									}
									lastCell = cell;
								}
							}
							
							if (firstCell != lastCell) {
								// we have at least two cells underneath
								range.extend(firstCell.getStart(), lastCell.getEnd());
							} else {
								// recursively select a region within this cell (may be empty)
								TableCellLayout flow = firstCell.getLayoutBuilder();
								// The cell layout expands a copy, and the result is merged back
								// with extend, so the range only grows.
								ViewRange cutout = new ViewRange(range);
								flow.attachView(cutout);
								range.extend(cutout.getStart(), cutout.getEnd());
							}
						}
					}
				}
			}
		}
	}
	
	public abstract void layout(LayoutContext context, ImageLoader imageLoader) throws InterruptedException;
	
	/**
	 * Layouts the paragraph range starting from the given index,
	 * if available.
	 */
	public abstract void layoutRange(int index, int width, int height, LayoutContext context, ImageLoader imageLoader);
	
	public abstract void ensureLaidOut(LayoutContext context, ImageLoader imageLoader) throws InterruptedException;
	
	/**
	 * Layouts the LineLayout starting from the given index,
	 * if available.
	 */
	public abstract AbstractLayoutItem layoutLineAt(int index, LayoutContext context, ImageLoader imageLoader) throws InterruptedException;
	
	/**
	 * Returns the layout containing the given document position,
	 * if available.
	 */
	public synchronized final ParagraphLayout getLayoutAt(int index) {
		ParagraphLayout layout = null;
		AbstractLayoutItem line = lineContaining(index);
		if (line != null) {
			// A line that is not a paragraph is a table box; null is returned if no cell contains
			// the index.
			if (!line.isRowBox()) {
				// the position lies inside a table: ask the cell containing it
				layout = null;
				for (TableRow row : line.asCellBox().getTable().getRows()) {
					if (row.containsPosition(index)) {
						for (TableCell cell : row.getCells()) {
							if (cell.containsPosition(index)) {
								layout = cell.getLayoutBuilder().getHitAt(index);
								// Only the cell loop is left; the remaining rows are still
								// checked.
								break;
							}
						}
					}
				}
				return layout;
			}
			layout = line.asRowBox();
		}
		return layout;
	}
	
	/**
	 * Returns the content block containing the given document position,
	 * if available.
	 */
	public synchronized final Block getBlockAt(int index) {
		Block block = null;
		AbstractLayoutItem line = lineContaining(index);
		if (line != null) {
			if (!line.isRowBox()) {
				// the position lies inside a table: ask the cell containing it
				block = null;
				for (TableRow row : line.asCellBox().getTable().getRows()) {
					if (row.containsPosition(index)) {
						for (TableCell cell : row.getCells()) {
							if (cell.containsPosition(index)) {
								block = cell.getLayoutBuilder().getContentAt(index);
								break;
							}
						}
					}
				}
				return block;
			}
			// A paragraph line belongs to this block itself.
			block = this;
		}
		return block;
	}
	
	
	public abstract void getCharRect(int index, Rect rect, LayoutContext context, ImageLoader imageLoader);

	/**
	 * Searches for a valid content position at the given coordinates.
	 * 
	 * @param x the horizontal position on the current device.
	 * @param y the vertical position on the current cell.
	 */
	public abstract int hitTestIndex(int x, int y, LayoutContext c, ImageLoader imageLoader);

	/**
	 * Paints the layouted lines at their respective content position.
	 */
	public abstract void paint(Canvas canvas, DrawPaint textPaint, LayoutContext context, ImageLoader imageLoader);
	
	public abstract TextSpan getRunAt(int index, LayoutContext c, ImageLoader imageLoader);
	
	/**
	 * Returns the list of lines which overlap the given range.
	 */
	public abstract List<AbstractLayoutItem> linesIn(Position pos);
	
	public abstract void getSelectionRects(Position pos, List<Rect> rects, LayoutContext c, ImageLoader imageLoader);
	
	public static Block create(int min, int max, int index) {
		// Every block made here is a ParagraphFlow.
		return new ParagraphFlow(min, max, index);
	}

}
