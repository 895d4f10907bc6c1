/*
 * Half-open ranges [start, end) over abstract endpoints, with containment, overlap and clamping
 * tests built only on getStart and getEnd.
 */
package com.lanrobex.office.word.content;

public abstract class TextRange {

    public boolean isEmpty() {
        return getStart() == getEnd();
    }

    public abstract int getStart();

    public abstract void shift(int delta);

    public abstract int getEnd();

    public final boolean containsPosition(int pos) {
        return pos >= getStart() && pos < getEnd();
    }

    public final boolean containsRange(int start, int end) {
        return getStart() <= start && end <= getEnd();
    }

    public final boolean overlaps(TextRange r) {
        return intersects(r.getStart(), r.getEnd());
    }

    public final boolean intersects(int start, int end) {
        // Touching ranges such as [0,5) and [5,8) do not intersect, since both comparisons are
        // strict.
        return start < getEnd() && end > getStart();
    }

    public final int clamp(int pos) {
        // Pins pos into [start, end-1]; for [2,6), 9 gives 5 and 0 gives 2.
        return Math.min(getEnd() - 1, Math.max(getStart(), pos));
    }
}
