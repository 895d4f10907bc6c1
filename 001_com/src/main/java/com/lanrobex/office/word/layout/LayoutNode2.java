package com.lanrobex.office.word.layout;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.Table;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.content.TableRow;
import com.lanrobex.office.word.content.TextRange;
import com.lanrobex.office.word.layout.table.BoxItem;
import com.lanrobex.office.word.layout.table.CellLayout;
import com.lanrobex.office.word.layout2.ParagraphLayout;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Common base class for layout nodes covering a range of the document.
 * <p>
 * The accessors of this class are synchronized.
 */
public abstract class LayoutNode2 extends TextRange implements LayoutListener {
    private final int depth;
    private int minLength;
    private boolean minLengthSet = false;
    private int end;
    private int start;
    private int cursor;
    private boolean dirty = false;

    /**
     * Always builds a RootLayoutNode. Only a node with depth 0 accepts reflow(), so the top-level
     * layout should be created with depth 0.
     */
    public static LayoutNode2 createLayout(int start, int end, int depth) {
        return new RootLayoutNode(start, end, depth);
    }

    protected LayoutNode2(int start, int end, int depth) {
        this.start = start;
        this.end = end;
        this.depth = depth;
    }

    @Override
    public final synchronized int getStart() {
        return start;
    }

    @Override
    public final synchronized int getEnd() {
        return end;
    }

    public final synchronized void setEnd(int end) {
        this.end = end;
    }

    @Override
    public synchronized void shift(int delta) {
        start += delta;
        end += delta;
    }

    public final synchronized int getDepth() {
        return depth;
    }

    /**
     * @return The width available for laying out lines.
     * @see #setMinLength(int)
     */
    public final synchronized int getMinLength() {
        return minLength;
    }

    /**
     * Sets the width available for laying out lines.
     * <p>
     * The value must be greater than zero. If a smaller value is passed in,
     * this method will set it to 1.
     */
    public final synchronized void setMinLength(int minLength) {
        // For example, 0 or -5 is stored as 1. A stored value is therefore always at least 1.
        this.minLength = Math.max(1, minLength);
        this.minLengthSet = true;
    }

    /**
     * @return true if minLength was explicitly set using
     *         {@link #setMinLength(int)}.
     */
    public final synchronized boolean isMinLengthSet() {
        return minLengthSet;
    }

    /**
     * Set the "dirty" mark for this node.
     */
    public final synchronized void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * If dirty, node layout should be cleared before it is used again.
     */
    public final synchronized boolean isDirty() {
        return dirty;
    }

    /**
     * @return Maximum span of the layout across the given index range.
     */
    public synchronized int maxSpanInRange(int startIndex, int endIndex) {
        // Walks the items covering the range, jumping to each item's getEnd3(). The walk stops
        // when no item is found, or when the same item comes back twice, which would otherwise
        // loop forever. Returns 0 if the first lookup finds nothing.
        LayoutItem prev = null;
        int maxSpan = 0;
        for (int index = startIndex; index <= endIndex;) {
            LayoutItem item = this.findNodeByIndex(index);
            if (item == null || item == prev)
                break;
            index = item.getEnd3();
            maxSpan = Math.max(item.getOffset(), maxSpan);
            prev = item;
        }
        return maxSpan;
    }

    /**
     * @see #setCursor(int)
     */
    public final synchronized int getCursor() {
        return cursor;
    }

    /**
     * Sets the end offset of the content laid out so far.
     */
    public final synchronized void setCursor(int cursor) {
        this.cursor = cursor;
    }

    /**
     * The index is first clamped into this node's range. It is then stepped forward (clamp true)
     * or backward until getLineAt() finds a line. The loop ends only when a line is found, so a
     * line must exist in the direction of travel.
     */
    public final synchronized int seekValidPosition(int initialIndex,
            boolean clamp) {
        int index = initialIndex;
        if (!this.containsPosition(index))
            index = this.clamp(index);
        ParagraphLayout line = this.getLineAt(index);
        while (line == null) {
            index += clamp ? 1 : -1;
            line = this.getLineAt(index);
        }
        return index;
    }

    public final synchronized void layoutInto(
            com.lanrobex.office.word.view.TextRange range) {
        // An empty range collapses to the first valid position at or after its start.
        if (range.isEmpty()) {
            int where = this.seekValidPosition(range.getStart(), true);
            range.setRange(where, where);
            return;
        }
        // A non-empty range is limited to this node. It is then widened so that any table it only
        // partly covers is selected along row or cell boundaries.
        range.intersectRange(this.getStart(), this.getEnd());
        List<LayoutItem> tmpItems = this.findNodes(range);
        List<BoxItem> items = new ArrayList<BoxItem>();
        for (LayoutItem item : tmpItems) {
            if (item.isBox())
                items.add(item.asBox());
        }
        tmpItems.clear();
        if (!items.isEmpty())
            for (BoxItem item : items) {
                // Tables that lie wholly inside the selection need no widening.
                if (range.containsRange(item.getStart(), item.getEnd()))
                    continue;
                Table table = item.getTable();
                TableRow head = null;
                TableRow tail = null;
                for (TableRow row : table.getRows()) {
                    if (row.overlaps(range)) {
                        if (head == null) {
                            head = row;
                        }
                        tail = row;
                    }
                }
                // Row selection applies when the range reaches outside the table on either side,
                // or touches more than one row.
                boolean isRowSelection = !(range.getStart() >= table.getStart()
                        && range.getEnd() <= table.getEnd())
                        || head != tail;
                if (!isRowSelection) {
                    // The selection lies within one row of the table. Extend
                    // the selection to match cell boundaries.
                    TableCell cellHead = null;
                    TableCell cellTail = null;
                    for (TableCell cell : head.getCells()) {
                        if (cell.overlaps(range)) {
                            if (cellHead == null) {
                                cellHead = cell;
                            }
                            cellTail = cell;
                        }
                    }
                    // Several cells of one row are selected: snap to the outer cell edges.
                    boolean isCellSelection = cellHead != cellTail;
                    if (isCellSelection) {
                        range.extendRange(cellHead.getStart(), cellTail.getEnd());
                    } else {
                        // The selection is inside one cell; a subrange of
                        // the cell text content may be selected.
                        CellLayout cell = cellHead.getLayout();
                        // The cell layout works on a copy. The outer range only grows by the
                        // result, through extendRange().
                        com.lanrobex.office.word.view.TextRange copy = new com.lanrobex.office.word.view.TextRange(
                                range);
                        cell.layoutInto(copy);
                        range.extendRange(copy.getStart(), copy.getEnd());
                    }
                } else {
                    // Select the rows.
                    range.extendRange(head.getStart(), tail.getEnd());
                }
            }
    }

    /**
     * @return the line with position {@code index}.
     */
    public final synchronized ParagraphLayout getLineAt(int index) {
        // Returns null when no item holds the index. Inside a table, it also returns null when no
        // row and cell contain the index.
        ParagraphLayout line = null;
        LayoutItem item = this.findNodeAt(index);
        if (item != null) {
            if (!item.isLine()) {
                // Cursor within a table. Have to drill down until we find the
                // line.
                line = null;
                for (TableRow row : item.asBox().getTable().getRows()) {
                    if (row.containsPosition(index)) {
                        for (TableCell cell : row.getCells()) {
                            if (cell.containsPosition(index)) {
                                // The break leaves only the cell loop. Later rows are still
                                // tested, but a later match would replace the line.
                                line = cell.getLayout().getLineAt(index);
                                break;
                            }
                        }
                    }
                }
                return line;
            }
            line = item.asLine();
        }
        return line;
    }

    /**
     * @param index current position in the layout
     * @return the layout that contains the position {@code index}
     */
    public final synchronized LayoutNode2 getContainerAt(int index) {
        // Returns this node for a line held directly here, or the nested cell layout for a
        // position inside a table.
        LayoutNode2 container = null;
        LayoutItem item = this.findNodeAt(index);
        if (item != null) {
            if (!item.isLine()) {
                // Cursor within a table. Have to drill down until we find the
                // line.
                container = null;
                for (TableRow row : item.asBox().getTable().getRows()) {
                    if (row.containsPosition(index)) {
                        for (TableCell cell : row.getCells()) {
                            if (cell.containsPosition(index)) {
                                container = cell.getLayout().getContainerAt(index);
                                break;
                            }
                        }
                    }
                }
                return container;
            }
            container = this;
        }
        return container;
    }

    /**
     * Returns the height measured for the element found at index, given the height still
     * available.
     */
    public abstract int measureHeight(int remainingHeight, int index,
            ContentSource content, ImageLoader loader);

    /**
     * Lays out the content up to and including the element at
     * {@code index}.
     *
     * @return The element laid out at {@code index}, or {@code null} if no
     *         width has been set.
     */
    public abstract LayoutItem reflowFrom(int index, ContentSource doc,
            ImageLoader loader) throws InterruptedException;

    /**
     * Incrementally layout the document, with a replacement staged for the
     * region starting from {@code index} with length {@code deleted}
     * (original) and {@code inserted} (replacement).
     */
    public abstract void reflow(int index, int deleted, int inserted,
            ContentSource doc, ImageLoader loader);

    public abstract void getRectAt(int index, Rect bounds, ContentSource doc,
            ImageLoader loader);

    public abstract void draw(Canvas canvas, LayoutPaint paint,
            ContentSource doc, ImageLoader loader);

    public abstract void getRects(TextRange sel, List<Rect> rects,
            ContentSource doc, ImageLoader loader);

    public abstract void ensureLayout(ContentSource doc, ImageLoader loader)
            throws InterruptedException;

    /**
     * Returns the child items that overlap the selection.
     */
    public abstract List<LayoutItem> findNodes(TextRange sel);

    public abstract void refreshLayout(ContentSource doc, ImageLoader loader)
            throws InterruptedException;

    /**
     * Returns the item whose range contains index, or null.
     */
    protected abstract LayoutItem findNodeAt(int index);

    protected abstract LayoutItem findNodeByIndex(int index);
}
