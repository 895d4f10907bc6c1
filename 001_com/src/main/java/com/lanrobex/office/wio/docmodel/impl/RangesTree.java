/*
 * Keeps property objects (T) attached to spans of text positions in two position-keyed trees.
 * ranges holds a mutable RangeElementHolder per run of positions, keyed by the run's last
 * position, so a range is a stretch of consecutive runs whose holders contain it; emptyRanges,
 * when enabled, holds zero-length ranges keyed by their single position. Edits come through
 * addRange/removeRange (wrapped in undo commands that apply themselves on creation), the
 * tail-building setPropertyAt/clearPropertyAt, and the text hooks insertSpan, deleteSpan and
 * deleteRange, whose RangeDeleteUndoCommand records removed holders so applyTo can put them back.
 * Holders are split off with copy() before being changed, and neighbouring runs are merged through
 * incrementKeys when their holders become equal. Readers walk runs with PositionRangeIterator and
 * SegmentCursor, or scan with getRanges and findRangeMatching.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.google.common.base.Preconditions;
import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.util.ModCountGuard;
import com.lanrobex.office.wio.docmodel.tree.ElementsTree;
import com.lanrobex.office.wio.docmodel.tree.IElementsTree;
import com.lanrobex.office.wio.docmodel.tree.IndexedListIterator;
import com.lanrobex.office.wio.range.TextRange;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import junit.framework.Assert;

/**
 * Tree of ranges. <br>
 * Important assumptions: <br>
 * length doesn't exceed Integer.MAX_VALUE <br>
 * Definition: Range starts at after last property change, ends at
 * position of next property change decremented by one
 */
public class RangesTree<T extends Serializable> implements Serializable {
    /**
     * Shared by all trees and returned by getHolder when no run covers a position, so it must
     * never gain properties; callers copy() it before adding anything.
     */
    static private final RangeElementHolder<Serializable> startSentinelHolder = new RangeElementHolder<Serializable>();
    static private final RangeElementHolder<Serializable> endSentinelHolder = new RangeElementHolder<Serializable>();
    /**
     * The raw cast lets one static empty holder serve every T; the assertion catches any code that
     * added properties to it.
     */
    static private <T extends Serializable> RangeElementHolder<T> startSentinel() {
        Assert.assertTrue(startSentinelHolder.isEmpty());
        return (RangeElementHolder)startSentinelHolder;
    }

    /**
     * Empty holder used as the trailing part of a cursor when no zero-length range sits at the
     * position; it follows the same must-stay-empty rule.
     */
    static private <T extends Serializable> RangeElementHolder<T> endSentinel() {
        Assert.assertTrue(endSentinelHolder.isEmpty());
        return (RangeElementHolder) endSentinelHolder;
    }

    /**
     * Predicate findRangeMatching uses to pick a property.
     */
    public static interface RangeFilter<T> {
        boolean matches(T object);
    }

    /**
     * Snapshot of one range: positions plus the property object, filled by getRange, getRanges and
     * findRangeMatching; the ints are copied, so later edits to the tree do not change it.
     */
    public static class Range<T extends Serializable> implements Serializable {
        private static final long serialVersionUID = 7237973748195059347L;

        int startPosition;
        int endPosition;
        T properties;

        public Range() {
        }

        public int getStartPosition() {
            return startPosition;
        }

        public int getEndPosition() {
            return endPosition;
        }

        public T getProperties() {
            return properties;
        }

        @SuppressWarnings("rawtypes")
        @Override
        public boolean equals(Object obj) {
            // Equality is identity of the properties object only; positions are ignored, and obj
            // must be a Range or the cast fails.
            return ((Range) obj).properties == this.properties;
        }
    }

    /**
     * Undoable insertion of one range, acting on the RangesTree that created it: redo adds
     * [startPos, endPos) and undo removes it, each followed by a document refresh.
     */
    public class RangeAddUndoCommand extends UndoCommand {
        private static final long serialVersionUID = -2431400046694229236L;

        protected int startPos;
        protected int endPos;
        protected T range;
        protected TextDocument doc;

        protected RangeAddUndoCommand() {
            // noop
        }

        /**
         * A zero-length range still commits one position, so the refresh always covers a non-empty
         * span; with a null doc nothing is refreshed.
         */
        protected void refreshDocument() {
            if (doc != null) {
                if (startPos == endPos) {
                    doc.commitRanges(startPos, 1);
                } else {
                    doc.commitRanges(startPos, endPos - startPos);
                }
            }
        }

        @Override
        public void redo() {
            RangesTree.this.addRange(startPos, endPos, range);
            refreshDocument();
        }

        @Override
        public void undo() {
            RangesTree.this.removeRange(startPos, endPos, range);
            refreshDocument();
        }

        @Override
        public void dispose() {
            // Releases the property object held for redo and undo.
            range = null;
        }
    }

    /**
     * Inverse of RangeAddUndoCommand: redo removes the range and undo adds it back, reusing the
     * parent's fields and document refresh.
     */
    public class RangeRemoveUndoCommand extends RangeAddUndoCommand {

        private static final long serialVersionUID = 4830978278458663178L;

        public RangeRemoveUndoCommand() {
            // noop
        }

        @Override
        public void redo() {
            super.undo();
        }

        @Override
        public void undo() {
            super.redo();
        }
    }

    /**
     * Record of one or more chained deletions, built by deleteRange. deletedHolders and
     * deletedPositions are index-aligned; the first emptyCount entries come from emptyRanges and
     * the rest from ranges, each with the key it had before the deletion.
     */
    public static class RangeDeleteUndoCommand<T extends Serializable> implements Serializable {
        private static final long serialVersionUID = 8022790131356669159L;

        private int startPos;
        private int length;
        private int emptyCount;
        private IntArrayList deletedPositions = new IntArrayList();
        private List<RangeElementHolder<T>> deletedHolders = new ArrayList<RangeElementHolder<T>>();

        private RangeDeleteUndoCommand() {}

        public void restoreTo(RangesTree<T> tree) {
            // Replays the deletion of [startPos, startPos + length) on tree without recording
            // anything.
            tree.deleteSpan(startPos, length);
        }

        public void applyTo(RangesTree<T> tree) {
            // Undoes the deletion: reopens the gap in both trees and reinserts each recorded
            // holder at its saved key, zero-length entries first, then runs.
            if (tree.emptyRanges == null) {
                Assert.assertEquals(0, emptyCount);
            } else {
                // deleteSpan folded the entry from the deletion's end into the one at startPos;
                // that combined entry is cleared before the gap is reopened, and the separate
                // originals are among the recorded holders reinserted below.
                tree.emptyRanges.incrementKeys(startPos, startPos + 1);
                tree.emptyRanges.insertSpace(startPos, length);

                for (int i = 0; i < emptyCount; i++) {
                    tree.emptyRanges.insert(deletedHolders.get(i), deletedPositions.get(i));
                }
            }

            // Opening the gap stretches the run around startPos; reinserting the saved runs at
            // their old keys splits it back up.
            tree.ranges.insertSpace(startPos, length);
            for (int i = emptyCount; i < deletedHolders.size(); i++) {
                tree.ranges.insert(deletedHolders.get(i), deletedPositions.get(i));
            }

            // Only needed when something precedes the gap and at least one run was recorded.
            if (startPos > 0 && emptyCount < deletedHolders.size()) {
                // If the run containing startPos-1 now reaches into the gap, split it at
                // startPos-1 using a copy of the holder found just after the gap.
                if (tree.ranges.getKey(startPos - 1) >= startPos) {
                    RangeElementHolder<T> holder = tree.getHolder(startPos + length);
                    tree.ranges.insert(holder.copy(), startPos - 1);
                }

                // If the run before the gap equals the first restored run, the boundary at
                // startPos-1 is merged away as it was before the deletion.
                if (tree.ranges.getValue(startPos - 1).equals(deletedHolders.get(emptyCount))) {
                    tree.ranges.incrementKeys(startPos - 1, startPos);
                }
            }
        }

        public void clearDeleted() {
            // startPos, length and emptyCount are kept; only the recorded holders and keys are
            // forgotten.
            deletedPositions.clear();
            deletedHolders.clear();
        }

        /**
         * Appends each holder of map keyed in [start, end), in key order, with its key. Holders
         * are kept by reference, not copied; a run keyed at or past end outlives the deletion and
         * is not recorded.
         */
        private void collectDeleted(IElementsTree<RangeElementHolder<T>> map, int start, int end) {
            IndexedListIterator<RangeElementHolder<T>> it = map.getPreparator(start);
            while (it.hasNext()) {
                int key = it.getNodeIndex();
                if (key >= end) {
                    break;
                }

                RangeElementHolder<T> holder = it.next();

                deletedHolders.add(holder);
                deletedPositions.add(key);
            }
        }

    }

    private static final long serialVersionUID = 2194609750060155898L;
    /**
     * Runs keyed by each run's last position; the holder is the set of properties covering every
     * position of the run. Positions with no run read as startSentinel.
     */
    private IElementsTree<RangeElementHolder<T>> ranges;
    /**
     * Zero-length ranges, one holder per position keyed by that position; null unless
     * listenForEmptyRanges was set, and operations that need it assert it is present.
     */
    private IElementsTree<RangeElementHolder<T>> emptyRanges;
    /**
     * Bumped by setPropertyAt, clearPropertyAt, addRange, removeRange, deleteSpan and insertSpan;
     * cursors compare it through ModCountGuard to detect edits made while they are open.
     */
    private int changeCount;
    /**
     * When false, insertSpan keeps newly inserted text out of ranges that begin exactly at the
     * insertion point.
     */
    private boolean canInsertTextAtRangeStart;

    public RangesTree(boolean listenForEmptyRanges) {
        // Text inserted at a range's start joins that range with this constructor.
        this(listenForEmptyRanges, true);
    }

    public RangesTree(boolean listenForEmptyRanges, boolean canInsertTextAtRangeStart) {
        this.canInsertTextAtRangeStart = canInsertTextAtRangeStart;
        ranges = new ElementsTree<RangeElementHolder<T>>();
        if (listenForEmptyRanges)
            emptyRanges = new ElementsTree<RangeElementHolder<T>>();
    }

    public boolean isPositionEmpty(int position) {
        // True when anything is attached at position: a non-empty run holder or a zero-length
        // range keyed there.
        return !getHolder(position).isEmpty()
                || emptyRanges != null && emptyRanges.getKey(position) == position;
    }

    /**
     * True when a zero-length range sits at position, or when position starts a new run and the
     * run before it holds a property this run lacks, meaning some range ended at position-1; false
     * otherwise, including position 0 with no zero-length range.
     */
    public boolean isCoveredAt(int position) {
        boolean containedChar = true;
        if (emptyRanges == null || emptyRanges.getKey(position) != position) {
            // Only a run boundary at position-1 can close a range; inside one run nothing ends.
            if (position != 0 && ranges.getKey(position - 1) < position) {
                RangeElementHolder<T> h = getHolder(position);
                RangeElementHolder<T> g = getHolder(position - 1);
                // The cursor first lists properties of the previous holder missing from this one,
                // flagged isEnd, and reaching any of them is enough; after that it walks this
                // holder's properties (isEnd false) and the empty endSentinel stops the loop.
                SegmentCursor rpc = new SegmentCursor(g, h, RangesTree.<T>endSentinel());
                while (rpc.hasNext()) {
                    if (rpc.isEnd()) {
                        return containedChar;
                    }
                    rpc.nextProperty();
                }
            }
            containedChar = false;
        }

        return containedChar;
    }

    /**
     * Finds the maximal stretch of consecutive runs around position whose holders all contain
     * range and writes its start and length into into; position must lie in a run containing
     * range, as asserted.
     */
    public void computeRangeBounds(T range, int position, TextRange into) {
        IndexedListIterator<RangeElementHolder<T>> it = ranges.getPreparator(position);
        Assert.assertTrue(it.hasNext());
        Assert.assertTrue(it.next().contains(range));
        // Walk right until a holder lacks range; the previous() inside the loop steps back over
        // that non-matching holder.
        while (it.hasNext()) {
            if (!it.next().contains(range)) {
                it.previous();
                break;
            }
        }

        // Step back onto the last matching run so getNodeIndex gives its key, the last covered
        // position; runs keyed 4 and 9 both holding range give e = 9.
        it.previous();
        int e = it.getNodeIndex();

        {
            // Independent leftward walk from the same run to find where the stretch begins.
            IndexedListIterator<RangeElementHolder<T>> it1 = ranges.getPreparator(position);

            while (it1.hasPrevious()) {
                if (!it1.previous().contains(range)) {
                    it1.next();
                    break;
                }
            }
            int s = ranges.findIndex(it1.getNodeIndex()) + 1;

            // The length counts e inclusively: a start of 3 and e of 9 give a length of 7.
            into.setRange(s, e - s + 1);
        }
    }

    /**
     * Wraps computeRangeBounds in a snapshot, taking the end from TextRange.getEnd for the
     * computed start and length.
     */
    public Range<T> getRange(T range, int position) {
        TextRange trange = new TextRange();
        computeRangeBounds(range, position, trange);

        Range<T> f = new Range<T>();
        f.startPosition = trange.getStart();
        f.endPosition = trange.getEnd();
        f.properties = range;
        return f;
    }

    private RangeElementHolder<T> getHolder(int position) {
        // Returns the shared empty startSentinel when no run covers position, so callers must copy
        // the result before changing it.
        RangeElementHolder<T> h = ranges.getValue(position);
        return h == null ? RangesTree.<T>startSentinel() : h;
    }

    private int findRangeEnd(int position) {
        // Integer.MAX_VALUE when no run covers position, which makes every split test of the form
        // findRangeEnd(x) >= y succeed past the tree's last run.
        int k = ranges.getKey(position);
        return k < 0 ? Integer.MAX_VALUE : k;
    }

    /**
     * Add properties to position, copying the holder under given position if
     * necessary.
     */
    public synchronized void setPropertyAt(int position, T range) {
        // Tail-building: position must lie in the open tail run keyed Integer.MAX_VALUE-1 or past
        // every run, and range is added from position to that tail. With a tail 0..MAX-1 holding
        // {a}, setPropertyAt(5, b) leaves 0..4 with a copy of {a} and 5..MAX-1 with {a, b}.
        changeCount++;
        Preconditions.checkPositionIndex(position, Integer.MAX_VALUE, "Position");
        Assert.assertTrue(findRangeEnd(position) >= Integer.MAX_VALUE-1);

        // Split the positions before position into a copy so only the part from position onward
        // gains range.
        if (position > 0 && position <= findRangeEnd(position - 1)) {
            RangeElementHolder<T> h = getHolder(position);
            ranges.insert(h.copy(), position - 1);
        }

        // No run reaches MAX-1 yet, so getHolder finds none and the tail is created from a fresh
        // empty copy of startSentinel.
        if (findRangeEnd(Integer.MAX_VALUE-1) == Integer.MAX_VALUE) {
            RangeElementHolder<T> h = getHolder(Integer.MAX_VALUE-1);
            ranges.insert(h.copy(), Integer.MAX_VALUE-1);
        }

        RangeElementHolder<T> f = ranges.getValue(position);
        // position and MAX-1 must now share one holder object, so the single add covers the whole
        // tail.
        Assert.assertTrue(ranges.getValue(Integer.MAX_VALUE-1) == f);

        f.add(range);
    }

    /**
     * Remove properties from position, copying the holder under given position if
     * necessary.
     */
    public synchronized void clearPropertyAt(int position, T rangesContainer) {
        // Ends rangesContainer just before position; position must be in the tail run keyed MAX-1
        // and that run must hold it. A range that began at position becomes a zero-length range,
        // which requires emptyRanges.
        changeCount++;
        Assert.assertTrue(position >= 0);
        Assert.assertTrue(findRangeEnd(position) == Integer.MAX_VALUE-1);

        RangeElementHolder<T> f = ranges.getValue(position);
        Assert.assertTrue(f.contains(rangesContainer));

        // At position 0 nothing precedes, so the range began here and is turned into a zero-length
        // range at 0.
        if (position == 0) {
            addEmptyRange(0, rangesContainer);
            f.remove(rangesContainer);
        } else if (ranges.getKey(position - 1) >= position) {
            // Inside a run: the positions before position keep the property in a copy, and it is
            // removed only from the tail.
            ranges.insert(f.copy(), position - 1);
            f.remove(rangesContainer);
        } else {
            // position already starts the tail run, so the property is removed and the previous
            // run decides what happened.
            f.remove(rangesContainer);
            RangeElementHolder<T> g = ranges.getValue(position - 1);
            // The previous run lacks the property, so it started and ended at position. Example:
            // runs 0..4 {a} and 5..MAX-1 {a, b}; clearing b at 5 leaves {a} on both sides, records
            // b as zero-length at 5, and merges the equal neighbours.
            if (!g.contains(rangesContainer)) {
                addEmptyRange(position, rangesContainer);
                if (g.equals(f)) {
                    ranges.incrementKeys(position - 1, position);
                }
            }
        }

        if (f.isEmpty()) {
            ranges.incrementKeys(Integer.MAX_VALUE-1, Integer.MAX_VALUE);
        }
    }

    /**
     * The command is applied at once through redo, so the range is already in the tree when it is
     * returned; a null doc skips the refresh.
     */
    public RangeAddUndoCommand createAddCommand(int start, int end, T range, TextDocument doc) {
        RangeAddUndoCommand cmd = new RangeAddUndoCommand();
        cmd.startPos = start;
        cmd.endPos = end;
        cmd.range = range;
        cmd.doc = doc;
        cmd.redo();
        return cmd;
    }

    public RangeRemoveUndoCommand createRemoveCommand(Range<T> range, TextDocument doc) {
        // Removes the range immediately and returns a command whose undo adds it back; the
        // snapshot's positions must still be the range's exact bounds, which removeRange asserts.
        RangeRemoveUndoCommand cmd = new RangeRemoveUndoCommand();
        cmd.startPos = range.startPosition;
        cmd.endPos = range.endPosition;
        cmd.range = range.properties;
        cmd.doc = doc;
        cmd.redo();
        return cmd;
    }

    /**
     * Add specified range to (start, end-1)
     */
    void addRange(int start, int end, T range) {
        // start == end records a zero-length range and needs emptyRanges. Otherwise runs are split
        // at start-1 and end-1, then range is added to each run from the one holding start through
        // the one keyed end-1. On an empty tree, addRange(10, 20, r) creates empty runs 0..9 and
        // 10..19 and adds r only to 10..19.
        Preconditions.checkArgument(start <= end);
        Preconditions.checkArgument(start >= 0);
        changeCount++;

        if (start == end) {
            addEmptyRange(start, range);
        } else {
            // start-1 shares a run with start, or no run reaches start-1: split at start-1, the
            // copy going to the part before start.
            if (start > 0 && findRangeEnd(start - 1) >= start) {
                RangeElementHolder<T> s = getHolder(start);
                ranges.insert(s.copy(), start - 1);
            }

            // The run covering end-1 reaches end or beyond: the copy becomes the run ending at
            // end-1, leaving the holder of positions from end on untouched by the add.
            if (findRangeEnd(end - 1) >= end) {
                RangeElementHolder<T> s = getHolder(end);
                ranges.insert(s.copy(), end - 1);
            }

            IndexedListIterator<RangeElementHolder<T>> preparator = ranges.getPreparator(start);
            int p;
            // The run holding start is always visited; the walk stops after the run keyed end-1,
            // which the splits above guarantee exists.
            do {
                Assert.assertTrue(preparator.hasNext());
                p = preparator.getNodeIndex();
                RangeElementHolder<T> value = preparator.next();
                value.add(range);
            } while (p < end - 1);
        }
    }

    private void addEmptyRange(int position, T rangesContainer) {
        // Adds rangesContainer to the zero-length entry keyed exactly at position, creating a new
        // holder when there is none.
        Assert.assertNotNull(emptyRanges);

        if (emptyRanges.getKey(position) == position) {
            emptyRanges.getValue(position).add(rangesContainer);
        } else {
            RangeElementHolder<T> rangeElementHolder = new RangeElementHolder<T>();
            rangeElementHolder.add(rangesContainer);
            emptyRanges.insert(rangeElementHolder, position);
        }
    }

    /**
     * Remove specified range to (start, end-1)
     */
    void removeRange(int start, int end, T range) {
        changeCount++;
        // A zero-length range must be recorded at start; when it is the holder's only entry the
        // whole entry is cleared through incrementKeys instead of being emptied.
        if (start == end) {
            Assert.assertNotNull(emptyRanges);
            Assert.assertEquals(start, emptyRanges.getKey(start));

            RangeElementHolder<T> holder = emptyRanges.getValue(start);
            if (holder.size() > 1) {
                holder.remove(range);
            } else {
                Assert.assertEquals(1, holder.size());
                Assert.assertSame(range, holder.get(0));
                emptyRanges.incrementKeys(start, start + 1);
            }
        } else {
            // Requires [start, end) to be the full stretch that computeRangeBounds finds for
            // range.
            Assert.assertTrue(isRangeExactly(start, end, range));

            IndexedListIterator<RangeElementHolder<T>> preparator = ranges.getPreparator(start);
            int p;
            do {
                Assert.assertTrue(preparator.hasNext());
                p = preparator.getNodeIndex();
                RangeElementHolder<T> value = preparator.next();
                value.remove(range);
            } while (p < end - 1);

            Assert.assertTrue(end > 0);
            Assert.assertEquals(end - 1, findRangeEnd(end - 1));
            // addRange split the runs at end-1 and start-1; with range gone the neighbours may be
            // equal again, and each such boundary is merged away.
            if (getHolder(end - 1).equals(getHolder(end))) {
                ranges.incrementKeys(end - 1, end);
            }

            Assert.assertTrue(start == 0 || findRangeEnd(start - 1) == start - 1);
            if (start > 0 && getHolder(start - 1).equals(getHolder(start))) {
                ranges.incrementKeys(start - 1, start);
            }
        }
    }

    private boolean isRangeExactly(int start, int end, T range) {
        // True when the stretch of runs holding range around start begins at start and its
        // TextRange end equals end.
        TextRange tmprange = new TextRange();
        computeRangeBounds(range, start, tmprange);
        return tmprange.getStart() == start && tmprange.getEnd() == end;
    }

    public Collection<Range<T>> getRanges() {
        // One pass over the runs: p is a run's first position and c one past its last, so the
        // first run holding a property fixes its start and the last fixes its exclusive end.
        // Zero-length entries follow with start == end. The HashMap keys on T, so order is
        // unspecified and equal properties share one entry.
        Map<T, Range<T>> res = new HashMap<T, Range<T>>();
        {
            int p = 0;

            IndexedListIterator<RangeElementHolder<T>> preparator = ranges.getPreparator(0);
            while (preparator.hasNext()) {
                int c = preparator.getNodeIndex() + 1;
                RangeElementHolder<T> holder = preparator.next();
                for (int i = 0; i < holder.size(); i++) {
                    T range = holder.get(i);
                    Range<T> tmp = res.get(range);
                    if (tmp == null) {
                        tmp = new Range<T>();
                        res.put(range, tmp);
                        tmp.properties = range;
                        tmp.startPosition = p;
                    }

                    tmp.endPosition = c;
                }
                p = c;
            }

            if (emptyRanges != null) {
                IndexedListIterator<RangeElementHolder<T>> preparator2 = emptyRanges.getPreparator(0);
                while (preparator2.hasNext()) {
                    p = preparator2.getNodeIndex();
                    RangeElementHolder<T> holder = preparator2.next();
                    for (int i = 0; i < holder.size(); i++) {
                        T range = holder.get(i);
                        // A property may not be both a run range and a zero-length range.
                        Assert.assertTrue(res.get(range) == null);
                        Range<T> tmp = new Range<T>();
                        res.put(range, tmp);
                        tmp.properties = range;
                        tmp.startPosition = p;
                        tmp.endPosition = p;
                    }
                }
            }
        }
        return res.values();
    }

    /**
     * @param filter Filter to use
     * @return First range (matching given filter) or null if none was found.
     */
    public Range<T> findRangeMatching(RangeFilter<T> filter) {
        // The first match in run order wins, properties tested in holder order; zero-length ranges
        // are searched only when no run property matches.
        int p = 0, c;
        IndexedListIterator<RangeElementHolder<T>> preparator = ranges.getPreparator(0);
        while (preparator.hasNext()) {
            c = preparator.getNodeIndex() + 1;
            RangeElementHolder<T> holder = preparator.next();
            for (int i = 0; i < holder.size(); i++) {
                T range = holder.get(i);
                if (filter.matches(range)) {
                    // Extend c over following runs that still hold the property; the first run
                    // without it stops the extension, so endPosition is one past its last
                    // position.
                    while (preparator.hasNext()) {
                        int nc = preparator.getNodeIndex();
                        holder = preparator.next();
                        if (!holder.contains(range))
                            break;
                        c = nc + 1;
                    }

                    Range<T> tmp = new Range<T>();
                    tmp.properties = range;
                    tmp.startPosition = p;
                    tmp.endPosition = c;

                    return tmp;
                }
            }

            p = c;
        }

        if (emptyRanges != null) {
            IndexedListIterator<RangeElementHolder<T>> preparator2 = emptyRanges.getPreparator(0);
            while (preparator2.hasNext()) {
                int rp = preparator2.getNodeIndex();
                RangeElementHolder<T> holder = preparator2.next();
                for (int i = 0; i < holder.size(); i++) {
                    T range = holder.get(i);
                    if (filter.matches(range)) {
                        Range<T> tmp = new Range<T>();
                        tmp.properties = range;
                        tmp.startPosition = rp;
                        tmp.endPosition = rp;

                        return tmp;
                    }
                }
            }
        }

        return null;
    }

    /**
     * @param position Start position
     * @return cursor pointing at first property at given position.
     */
    public ElementListIterator<T> listIteratorAt(int position) {
        // The cursor yields the run's properties at position, then any zero-length ranges keyed
        // there; with none, the empty endSentinel ends it.
        RangeElementHolder<T> f = getHolder(position);
        ElementListIterator<T> cursor;
        if (emptyRanges != null && emptyRanges.getKey(position) == position) {
            cursor = new HolderCursor(f, emptyRanges.getValue(position));
        } else {
            RangeElementHolder<T> g = RangesTree.<T>endSentinel();
            cursor = new HolderCursor(f, g);
        }
        return cursor;
    }

    public void collectHolders(List<RangeElementHolder<T>> emptyHolders, IntArrayList emptyPositions,
            List<RangeElementHolder<T>> holders, IntArrayList positions) {
        // Inserts the given holders at their paired positions: the empty lists into emptyRanges
        // (skipped when it is not tracked), the others into ranges. Lists must be index-aligned,
        // as copyRangeFrom fills them.
        if (emptyRanges != null) {
            restoreHolders(emptyRanges, emptyHolders, emptyPositions);
        }

        restoreHolders(ranges, holders, positions);

    }

    public void copyRangeFrom(RangesTree<T> from, int start, int end, int insertPoint) {
        // Copies runs and zero-length entries of from keyed in [start, end) into this tree,
        // shifted to insertPoint.
        copyRangeFrom(from, start, end, insertPoint, null, null, null, null);
    }

    public void copyRangeFrom(RangesTree<T> from, int start, int end, int insertPoint,
            List<RangeElementHolder<T>> emptyHolders, IntArrayList emptyPositions, List<RangeElementHolder<T>> holders,
            IntArrayList positions) {
        // Non-null lists receive each inserted copy and its new key, so the same holders can be
        // reinserted later through collectHolders.
        if (emptyRanges != null) {
            copyHolders(from.emptyRanges, emptyRanges, start, end, insertPoint, emptyHolders, emptyPositions);
        }

        copyHolders(from.ranges, ranges, start, end, insertPoint, holders, positions);
    }

    private static <T extends Serializable> void restoreHolders(IElementsTree<RangeElementHolder<T>> tree,
            List<RangeElementHolder<T>> holders, IntArrayList positions) {
        for (int i = 0; i < holders.size(); i++) {
            RangeElementHolder<T> value = holders.get(i);
            int key = positions.get(i);
            tree.insert(value, key);
        }
    }

    private static <T extends Serializable> void copyHolders(IElementsTree<RangeElementHolder<T>> from,
            IElementsTree<RangeElementHolder<T>> to, int start, int end, int insertPoint,
            List<RangeElementHolder<T>> holders, IntArrayList positions) {

        // Inserts a copy of each holder keyed in [start, end) at key + insertPoint - start; with
        // start 10 and insertPoint 50 a run keyed 12 lands at 52. A run keyed at or after end is
        // not copied even if it covers part of the span.
        IndexedListIterator<RangeElementHolder<T>> preparator = from.getPreparator(start);

        while (preparator.hasNext()) {
            int key = preparator.getNodeIndex();
            if (key >= end)
                break;

            RangeElementHolder<T> value = preparator.next().copy();

            int ckey = key + insertPoint - start;
            to.insert(value, ckey);

            if (holders != null) {
                holders.add(value);
                positions.add(ckey);
            }
        }
    }

    public RangeDeleteUndoCommand<T> deleteRange(int start, int length, RangeDeleteUndoCommand<T> shared) {
        List<RangeElementHolder<T>> oldHolder;
        IntArrayList oldPosition;
        int oldEmptyCount;

        // A null shared starts a new record; otherwise this deletion must end where the shared one
        // began, as when deleting backwards, and the record is widened. After deleting [5, 8)
        // (startPos 5, length 3), deleting [3, 5) gives startPos 3 and length 5.
        if (shared == null) {
            shared = new RangeDeleteUndoCommand<T>();
            shared.startPos = start;
            shared.length = length;

            oldHolder = null;
            oldPosition = null;
            oldEmptyCount = 0;
        } else {
            Assert.assertEquals(shared.startPos, start + length);

            shared.startPos = start;
            shared.length += length;

            oldHolder = shared.deletedHolders;
            oldPosition = shared.deletedPositions;
            oldEmptyCount = shared.emptyCount;

            // Fresh lists put this deletion's holders first, with the old ones appended after each
            // group, so zero-length entries still precede runs as applyTo expects.
            shared.deletedHolders = new ArrayList<RangeElementHolder<T>>();
            shared.deletedPositions = new IntArrayList();
        }

        int end = start + length;

        if (emptyRanges != null) {
            shared.collectDeleted(emptyRanges, start, end);

            // Chained deletions reuse the end entry saved by the first one; a new record saves a
            // copy of the zero-length entry at end, because deleteSpan folds it into the entry at
            // start.
            if (oldHolder != null) {
                for (int i = 0; i < oldEmptyCount; i++) {
                    shared.deletedHolders.add(oldHolder.get(i));
                    shared.deletedPositions.add(oldPosition.get(i));
                }
            } else if (emptyRanges.getKey(end) == end) {
                RangeElementHolder<T> value = emptyRanges.getValue(end);
                shared.deletedHolders.add(value.copy());
                shared.deletedPositions.add(end);
            }

            // Everything collected so far came from emptyRanges; applyTo splits the list at this
            // count.
            shared.emptyCount = shared.deletedHolders.size();
        }

        shared.collectDeleted(ranges, start, end);
        if (oldHolder != null) {
            for (int i = oldEmptyCount; i < oldHolder.size(); i++) {
                shared.deletedHolders.add(oldHolder.get(i));
                shared.deletedPositions.add(oldPosition.get(i));
            }
        }

        // Recording must happen first, since deleteSpan removes or merges these holders.
        deleteSpan(start, length);

        return shared;
    }

    public void deleteSpan(int start, int length) {
        changeCount++;
        int end = start + length;
        if (start > 0) {
            // The fix-ups below run only when the run holding start ends inside the deleted span.
            int he = findRangeEnd(start);
            if (he < end) {
                boolean fixRight = true;

                // start-1 shares that run: the same holder is inserted keyed start-1 so the part
                // before the gap keeps it; if the next run reaches past the gap, no merge check
                // follows.
                if (findRangeEnd(start - 1) == he) {
                    ranges.insert(getHolder(he), start - 1);
                    he++;
                    if (findRangeEnd(he) >= end)
                        fixRight = false;
                }

                // start-1 already ends a run: if its holder equals the one at end, the two become
                // neighbours after removal and are merged.
                if (fixRight) {
                    Assert.assertEquals(findRangeEnd(start - 1), start - 1);
                    if (getHolder(start - 1).equals(getHolder(end))) {
                        ranges.incrementKeys(start - 1, start);
                    }
                }
            }
        }

        ranges.removeRange(start, end);

        if (emptyRanges != null) {
            // A zero-length entry at start outlives the deletion: if removal brings another entry
            // to start, the old start properties are added to it, otherwise a copy is put back at
            // start.
            RangeElementHolder<T> previousStartHolder = null;
            if (emptyRanges.getKey(start) == start) {
                previousStartHolder = emptyRanges.getValue(start);
            }

            emptyRanges.removeRange(start, end);

            if (previousStartHolder != null) {
                if (emptyRanges.getKey(start) == start) {
                    RangeElementHolder<T> value = emptyRanges.getValue(start);
                    for (int i = 0, s = previousStartHolder.size(); i < s; i++) {
                        value.add(previousStartHolder.get(i));
                    }
                } else {
                    emptyRanges.insert(previousStartHolder.copy(), start);
                }
            }
        }
    }

    public void insertSpan(int start, int length) {
        changeCount++;
        // Opens length positions at start in both trees.
        ranges.insertSpace(start, length);
        // Text may not join a range at its start: at position 0 the inserted span gets an empty
        // holder when the first run has properties; after a boundary at start-1 it gets the
        // previous holder, or its intersection with the run at start, when the run at start holds
        // something the previous one lacks.
        if (!canInsertTextAtRangeStart) {
            if (start == 0) {
                if (!getHolder(0).isEmpty())
                    ranges.insert(new RangeElementHolder<T>(), length - 1);
            } else if (findRangeEnd(start - 1) < start) {
                RangeElementHolder<T> prev = getHolder(start - 1);
                RangeElementHolder<T> curr = getHolder(start);
                if (!prev.containsAll(curr)) {
                    if (curr.containsAll(prev)) {
                        ranges.incrementKeys(start - 1, start);
                    } else {
                        // find intersection
                        prev = prev.intersect(curr);
                    }
                    ranges.insert(prev, start + length - 1);
                }
            }
        }

        if (emptyRanges != null) {
            // Space opens from start + 1, so a zero-length range keyed exactly at start stays in
            // front of the new text.
            emptyRanges.insertSpace(start + 1, length);
        }
    }

    public int getRangeLength(int position) {
        // Length from position to the next boundary of either tree, or -1 when nothing lies at or
        // after position; a zero-length entry at position counts as 1. A run keyed 9 and an empty
        // entry at 6 give length 3 from position 3; without the entry it would be 7.
        int len = -1;
        if (emptyRanges == null) {
            int p = ranges.getKey(position);
            if (p >= 0) {
                len = p - position + 1;
            }
        } else {
            int e = emptyRanges.getKey(position);
            if (e == position) {
                len = 1;
            } else {
                int h = ranges.getKey(position);
                if (h >= 0) {
                    h++;
                    len = e < 0 ? h - position : Math.min(e, h) - position;
                } else if (e >= 0) {
                    len = e - position;
                }
            }
        }
        return len;
    }

    public TreeIterator<T> rangeIterator() {
        // Iteration ends once getRangeLength returns -1, meaning no run or zero-length entry
        // remains.
        return new PositionRangeIterator(0, Integer.MAX_VALUE);
    }

    public TreeIterator<T> rangeIterator(int start, int end) {
        return new PositionRangeIterator(start, end);
    }

    /**
     * Yields one SegmentCursor per stretch between boundaries, starting at the given position and
     * stopping once end is reached.
     */
    private class PositionRangeIterator extends ModCountGuard implements TreeIterator {

        private int position;
        private final int end;

        public PositionRangeIterator(int p, int e) {
            Assert.assertTrue(p >= 0);
            Assert.assertTrue(e >= p);
            position = p;
            end = e;
        }

        @Override
        public boolean hasNext() {
            checkModCount();
            return position < end;
        }

        @Override
        public int count() throws NoSuchElementException {
            checkModCount();
            if (!hasNext())
                throw new NoSuchElementException();

            return position;
        }

        public ElementCursor<T> nextEntry() throws NoSuchElementException {
            checkModCount();
            if (!hasNext())
                throw new NoSuchElementException();

            RangeElementHolder<T> f = getHolder(position);
            RangeElementHolder<T> g;
            if (emptyRanges != null && emptyRanges.getKey(position) == position) {
                g = emptyRanges.getValue(position);
            } else {
                g = RangesTree.<T>endSentinel();
            }

            RangeElementHolder<T> h = position > 0 ? getHolder(position - 1) : RangesTree.<T>startSentinel();
            int len = getRangeLength(position);
            // -1 means nothing follows, so the iterator jumps to end; a stretch may run past end,
            // since only hasNext compares positions with end.
            if (len < 0) {
                position = end;
            } else {
                position += len;
            }

            // The cursor reports properties that ended before position (from h), those present
            // here (from f, flagged as beginning when h lacks them), and the zero-length ones (g).
            return new SegmentCursor(h, f, g);
        }

		@Override
		public Object next() {
			return nextEntry();
		}

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        protected int getModCount() {
            return changeCount;
        }
    }

    /**
     * Iterator ignorujący granice ranges.
     */
    private class HolderCursor extends ModCountGuard implements ElementListIterator<T> {
        protected RangeElementHolder<T> first;
        protected RangeElementHolder<T> second;

        protected RangeElementHolder<T> current;
        protected int index;

        public HolderCursor(RangeElementHolder<T> first, RangeElementHolder<T> second) {
            this.first = first;
            this.second = second;
            this.current = first.isEmpty() ? second : first;
        }

        public T nextProperty() throws NoSuchElementException {
            checkModCount();
            if (index >= current.size()) {
                throw new NoSuchElementException();
            }

            T value = current.get(index++);
            // Leaving the end of first switches to second at index 0, so hasNext, which looks only
            // at current, stays accurate.
            if (current == first && index == first.size()) {
                current = second;
                index = 0;
            }

            return value;
        }

        public T previousProperty() {
            checkModCount();
            if (index > 0) {
                return current.get(--index);
            } else if (current == second && !first.isEmpty()) {
                current = first;
                index = current.size() - 1;
                return current.get(index);

            } else {
                throw new NoSuchElementException();
            }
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

        public void setUnsupported(T o) {
            throw new UnsupportedOperationException();
        }

        public void addUnsupported(T o) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected int getModCount() {
            return changeCount;
        }

		@Override
		public boolean hasNext() {
			checkModCount();
			return index < current.size();
		}

		@Override
		public T next() {
			return nextProperty();
		}

		@Override
		public boolean hasPrevious() {
			checkModCount();
			return index > 0 || current == second && !first.isEmpty();
		}

		@Override
		public T previous() {
			return previousProperty();
		}

		@Override
		public void set(T e) {
			setUnsupported(e);
		}

		@Override
		public void add(T e) {
			addUnsupported(e);
		}

    }

    /**
     * Puts a third, leading holder in front of HolderCursor's two: the properties of before that
     * current lacks are listed first, then current, then after. With before and current the same
     * object there is no leading part.
     */
    private class SegmentCursor extends HolderCursor implements ElementCursor<T> {

        private RangeElementHolder<T> prefix;

        public SegmentCursor(RangeElementHolder<T> before, RangeElementHolder<T> current, RangeElementHolder<T> after) {
            super(current, after);
            if (before != current) {
                prefix = before;

                int s = skipMatching(0);
                if (s < prefix.size()) {
                    this.current = prefix;
                    this.index = s;
                }
            } else {
                prefix = null;
            }
        }

        /**
         * Index of the first prefix entry at or after i that first does not contain, or
         * prefix.size() when there is none.
         */
        private int skipMatching(int i) {
            Assert.assertNotNull(prefix);
            for (; i < prefix.size(); i++) {
                if (!first.contains(prefix.get(i)))
                    break;
            }
            return i;
        }

        /**
         * Classifies the element the next call returns: a property of current absent from prefix
         * begins here and every zero-length entry does too; prefix entries, and current's entries
         * when there is no prefix, do not. Throws when the current holder is used up.
         */
        @Override
        public boolean isBegin() {
            checkModCount();
            if (index >= current.size()) {
                throw new NoSuchElementException();
            }

            if (current == first) {
                return prefix != null ? !prefix.contains(first.get(index)) : false;
            } else {
                return current == second;
            }
        }

        /**
         * True for prefix entries (ranges that ended just before) and zero-length entries, false
         * for current's own properties.
         */
        @Override
        public boolean isEnd() {
            checkModCount();
            if (index >= current.size()) {
                throw new NoSuchElementException();
            }

            return current != first;
        }

        @Override
        public T nextProperty() {
            // After a prefix entry, skip entries that continue into current; once prefix is used
            // up, move on to first, or to second when first is empty.
            T v = super.nextProperty();
            if (current == prefix) {
                index = skipMatching(index);
                if (index == prefix.size()) {
                    current = first.isEmpty() ? second : first;
                    index = 0;
                }
            }
            return v;
        }
    }

    /**
     * @return true, if there is no range in tree.
     */
    public boolean isEmpty() {
        return ranges.isEmpty() && (emptyRanges == null || emptyRanges.isEmpty());
    }
}
