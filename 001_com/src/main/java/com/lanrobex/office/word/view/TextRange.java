/*
 * Holds a selection as a start and end pair, printed in half-open form, that can be normalised,
 * narrowed, grown, or widened to cover whole content ranges. expandToRanges first lets the layout
 * node fill this range, then widens it so that any content range crossing either edge lies fully
 * inside. Both ends stay at -1 until a constructor or setter assigns them, and shifting throws.
 */
package com.lanrobex.office.word.view;

import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.layout.LayoutNode2;

public class TextRange extends com.lanrobex.office.word.content.TextRange {
    private static final boolean DEBUG = false;

    private int start = -1;
    private int end = -1;

    public TextRange() {
    }

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public TextRange(TextRange copy) {
        this.start = copy.start;
        this.end = copy.end;
    }

    @Override
    public int getStart() {
        return start;
    }

    @Override
    public int getEnd() {
        return end;
    }

    @Override
    public void shift(int delta) {
        throw new UnsupportedOperationException();
    }

    public void setRange(int start, int end) {
        // Arguments may come in either order: setRange(9, 4) stores [4, 9).
        this.start = Math.min(start, end);
        this.end = Math.max(start, end);
    }

    public void intersectRange(int start, int end) {
        if (start > end) {
            throw new IllegalArgumentException("wrong range: [" + start + ", " + end + ")");
        }

        // The given range must overlap this one or an exception is thrown; [3, 8) intersected with
        // [5, 12) becomes [5, 8).
        if (!intersects(start, end)) {
            throw new IllegalArgumentException(this + " has no intersection with given selection [" + start + ", " + end + ")");
        }

        this.start = Math.max(start, this.start);
        this.end = Math.min(end, this.end);
    }

    public void extendRange(int newStart, int newEnd) {
        if (newStart > newEnd) {
            throw new IllegalArgumentException("wrong range: [" + newStart + ", " + newEnd + ")");
        }
        // Only grows: extending [5, 10) by [7, 12) gives [5, 12).
        this.start = Math.min(newStart, this.start);
        this.end = Math.max(newEnd, this.end);
    }

    public void expandToRanges(ContentSource content, LayoutNode2 l) {
        l.layoutInto(this);

        // A collapsed or empty selection is left as the layout set it.
        if (start < end) {
            // check left part of selection -
            // a range ending inside it extends the selection to the range start
            for (RangesTree.Range r : content.getRanges(start)) {
                if (containsPosition(r.getEndPosition())) {
                    // With selection [10, 20), a range [5, 15) ends inside, so start moves to 5.
                    extendRange(r.getStartPosition(), end);
                }
            }

            // check right part of selection -
            // a range starting inside it extends the selection to the range end
            final RangesTree.Range[] ranges = content.getRanges(end - 1);
            for (RangesTree.Range r : ranges) {
                if (containsPosition(r.getStartPosition())) {
                    // With selection [5, 20), a range [15, 30) starts inside, so end moves to 30.
                    // Ranges are looked up at end - 1, the last position inside the selection.
                    extendRange(start, r.getEndPosition());
                }
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + start + ", " + end + ")";
    }

}
