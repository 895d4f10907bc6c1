/*
 * Two-way cursor over a PositionedList that walks its segments in order, holding a segment index
 * and an element index inside that segment. It records the list's modCount when created. Every
 * hasNext, next, hasPrevious and previous call throws ConcurrentModificationException once the
 * list's counter has moved. Adding, setting, removing and index queries all throw
 * UnsupportedOperationException.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;
import com.google.common.base.Preconditions;

public class PositionedListIterator implements IndexedListIterator {
    final PositionedList list;
    private int segmentIndex;
    private int elementIndex;
    private int expectedModCount;

    @Override
    public void add(Object o) {
        this.insertUnsupported((Serializable) o);
    }

    @Override
    public Object next() {
        return this.nextElement();
    }

    @Override
    public Object previous() {
        return this.previousElement();
    }

    @Override
    public void set(Object o) {
        this.setUnsupported((Serializable) o);
    }

    public PositionedListIterator(PositionedList list, int position) {
        this.list = list;
        this.expectedModCount = list.modCount;
        // A position past the last segment leaves segmentIndex equal to the segment count and
        // elementIndex at 0, so hasNext is false at once.
        this.segmentIndex = list.segments.indexFor(position);
        if (this.segmentIndex < list.segments.getSize()) {
            SplitList segment = (SplitList) list.segments.valueAt(this.segmentIndex);
            this.elementIndex = segment.indexFor(list.segments.toRelative(this.segmentIndex, position));
            Preconditions.checkElementIndex(this.elementIndex, segment.getSize());
        }
    }

    protected final void checkForComodification() {
        if (this.expectedModCount != this.list.modCount) {
            throw new ConcurrentModificationException();
        }
    }

    public void insertUnsupported(Serializable item) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext() {
        this.checkForComodification();
        // Only the segment index is tested, which works because nextElement moves to the next
        // segment as soon as one is exhausted.
        return this.segmentIndex < this.list.segments.getSize();
    }

    public Serializable nextElement() {
        this.checkForComodification();
        // Calling past the end fails here with IndexOutOfBoundsException rather than
        // NoSuchElementException.
        Preconditions.checkElementIndex(this.segmentIndex, this.list.segments.getSize());
        SplitList segment = (SplitList) this.list.segments.valueAt(this.segmentIndex);
        Serializable result = segment.valueAt(this.elementIndex);
        // In a segment of 3 entries, returning entry 2 makes elementIndex 3, which triggers the
        // move below.
        ++this.elementIndex;
        // move on to the start of the next segment once this one is exhausted
        if (this.elementIndex == segment.getSize()) {
            ++this.segmentIndex;
            this.elementIndex = 0;
        }

        return result;
    }

    @Override
    public boolean hasPrevious() {
        this.checkForComodification();
        // Checks the segment just before the current one.
        return this.elementIndex > 0 || this.segmentIndex > 0 && ((SplitList) this.list.segments.valueAt(this.segmentIndex - 1)).getSize() > 0;
    }

    public Serializable previousElement() {
        Serializable result;
        this.checkForComodification();
        // Inside a segment it steps back one entry. At the start of a segment it moves to the last
        // entry of the previous segment. It throws NoSuchElementException at the first segment and
        // RuntimeException if the previous segment is empty.
        if (this.elementIndex > 0) {
            --this.elementIndex;
            result = ((SplitList) this.list.segments.valueAt(this.segmentIndex)).valueAt(this.elementIndex);
        } else {
            if (this.segmentIndex <= 0) {
                throw new NoSuchElementException();
            }

            --this.segmentIndex;
            SplitList segment = (SplitList) this.list.segments.valueAt(this.segmentIndex);
            if (segment.getSize() <= 0) {
                throw new RuntimeException();
            }

            this.elementIndex = segment.getSize() - 1;
            result = segment.valueAt(this.elementIndex);
        }

        return result;
    }

    @Override
    public int nextIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int previousIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    public void setUnsupported(Serializable item) {
        throw new UnsupportedOperationException();
    }
}
