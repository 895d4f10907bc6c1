/*
 * Sparse store of Serializable values keyed by position and split into segments. A SplitTree maps
 * an absolute position to a segment index plus an offset inside that segment, and each SplitList
 * segment maps keys to values. Lookups go from position to segment, then to an entry in the
 * segment, then from that entry's key back to an absolute position. PositionedListIterator checks
 * modCount to detect changes while it iterates, and serialization writes out and rebuilds the
 * whole segment structure.
 */
package com.lanrobex.office.powerpoint;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import com.google.common.base.Preconditions;

public class PositionedList implements OrderedStore, Externalizable {
    /**
     * Grows only when an insertion lands before segments.length(). Iterators capture it when
     * created and fail once it differs.
     */
    protected int modCount;
    protected SplitTree segments = new SplitTree();

    /**
     * A non-Serializable object fails the cast with ClassCastException before insertElement's
     * checks run.
     */
    @Override
    public void insert(Object o, int position) {
        this.insertElement((Serializable) o, position);
    }

    @Override
    public Object get(int position) {
        return this.getElement(position);
    }

    /**
     * Returns null when the position falls past the last segment; a negative position throws
     * IllegalArgumentException.
     */
    public Serializable getElement(int position) {
        Preconditions.checkArgument(position >= 0, "position");
        Serializable result = null;
        int segmentIndex = this.segments.indexFor(position);
        if (segmentIndex < this.segments.getSize()) {
            SplitList vlist = (SplitList) this.segments.valueAt(segmentIndex);
            result = vlist.valueFor(this.segments.toRelative(segmentIndex, position));
        }

        return result;
    }

    /**
     * Returns the absolute key of the entry that the segment's indexFor picks for the position, or
     * -1 when the position lies past every segment. An entry index outside the segment throws
     * IndexOutOfBoundsException.
     */
    @Override
    public int findIndex(int position) {
        Preconditions.checkArgument(position >= 0, "position");
        int result = -1;
        int segmentIndex = this.segments.indexFor(position);
        if (segmentIndex < this.segments.getSize()) {
            SplitList vlist = Preconditions.checkNotNull((SplitList) this.segments.valueAt(segmentIndex));
            int pos = vlist.indexFor(this.segments.toRelative(segmentIndex, position));
            Preconditions.checkElementIndex(pos, vlist.getSize());
            int relativeIndex = vlist.keyAt(pos);
            result = this.segments.toAbsolute(segmentIndex, relativeIndex);
        }

        return result;
    }

    @Override
    public IndexedListIterator iteratorAt(int index) {
        Preconditions.checkArgument(index >= 0);
        return new PositionedListIterator(this, index);
    }

    /**
     * Returns the absolute key of the entry just before the one chosen for the position, within
     * the same segment. At a segment's first entry it falls back to the start of the previous
     * segment if that segment is non-empty, and otherwise returns -1.
     */
    @Override
    public int findPrevious(int position) {
        Preconditions.checkArgument(position >= 0, "position");
        int segmentIndex = this.segments.indexFor(position);
        int pos;
        int relativeIndex;
        if (segmentIndex < this.segments.getSize()) {
            SplitList vlist = Preconditions.checkNotNull((SplitList) this.segments.valueAt(segmentIndex));
            pos = vlist.indexFor(this.segments.toRelative(segmentIndex, position));
            Preconditions.checkElementIndex(pos, vlist.getSize());
            if (pos > 0) {
                --pos;
                relativeIndex = vlist.keyAt(pos);
                return this.segments.toAbsolute(segmentIndex, relativeIndex);
            }
        }

        // fall back to the start of the preceding segment
        pos = -1;
        if (segmentIndex > 0 && ((SplitList) this.segments.valueAt(segmentIndex - 1)).getSize() > 0) {
            --segmentIndex;
            pos = this.segments.startOf(segmentIndex);
        }

        return pos;
    }

    public void insertElement(Serializable value, int index) {
        Preconditions.checkNotNull(value);
        Preconditions.checkArgument(index >= 0, "position");
        // Only insertions inside the existing extent count as modifications. With a length of 10,
        // inserting at 4 bumps modCount but inserting at 10 does not, so open iterators survive
        // appends.
        if (index < this.segments.length()) {
            ++this.modCount;
        }

        this.segments.addValue(value, index);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        // Stream layout is the segment count, then for each segment its start position, its entry
        // count and its key/object pairs; readExternal must read them in exactly this order.
        int segmentN = this.segments.getSize();
        output.writeInt(segmentN);

        for (int i = 0; i < segmentN; ++i) {
            output.writeInt(this.segments.startOf(i));
            SplitList segment = (SplitList) this.segments.valueAt(i);
            int entryN = segment.getSize();
            output.writeInt(entryN);

            for (int j = 0; j < entryN; ++j) {
                output.writeInt(segment.keyAt(j));
                output.writeObject(segment.valueAt(j));
            }
        }

    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        int segmentN = input.readInt();
        SplitTree snew = new SplitTree(segmentN);

        for (int i = 0; i < segmentN; ++i) {
            int startPos = input.readInt();
            int entryN = input.readInt();
            SplitList vlist = new SplitList(entryN);

            for (int j = 0; j < entryN; ++j) {
                int key = input.readInt();
                Serializable entry = (Serializable) input.readObject();
                vlist.append(key, entry);
            }

            snew.addSegment(startPos, vlist);
        }

        this.segments = snew;
    }

    @Override
    public String toString() {
        StringBuilder strb = new StringBuilder();
        // No segments gives an empty string; otherwise only the first segment's keys are listed,
        // one per line with their index.
        if (this.segments.getSize() == 0) {
            return strb.toString();
        }
        int[] keys = ((SortedKeyList) this.segments.valueAt(0)).keys;

        for (int i = 0; i < keys.length; ++i) {
            strb.append("index ");
            strb.append(i);
            strb.append(" = ");
            strb.append(keys[i]);
            strb.append("\n");
        }

        return strb.toString();
    }
}
