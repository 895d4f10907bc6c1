package com.lanrobex.office.wio.docmodel.tree;

import com.google.common.base.Preconditions;
import com.lanrobex.office.wio.docmodel.ITextObject;
import com.lanrobex.util.IntArrays;

import junit.framework.Assert;

/**
 * This is a vector of references and sizes. References point to {@link ITextObject} pieces. 
 * Sizes store a cumulative total number of characters in the container up to the end of the
 * given piece.
 */
public abstract class TextNodeBase<T extends ITextObject> implements ITextObject {

    private static final long serialVersionUID = 6891313868444087855L;
    /**
     * Pointers to ITextObject pieces that comprise the container. The pieces may cumulatively hold original document text and edited text.
     */
    protected T[] nodes;
    /**
     * ends [i] stores the end offset of element nodes [i].
     */
    protected int[] ends;
    protected int size;

    public TextNodeBase() {
        super();
        this.allocate(this.getBlockSize());
    }

    protected int roundUpToBlock(int count) {
        final int blockSize = getBlockSize();
        return blockSize * ((count + blockSize - 1) / blockSize);
    }

    protected void allocate(int slotCount) {
        nodes = this.newArray(slotCount);
        nodes[0] = null;
        ends = new int[slotCount];
        ends[0] = 0;
        size = 1;
    }

    protected int freeSlots() {
        return nodes.length - size;
    }

    public int freeSpace() {
        return getMaxSize() - size;
    }

    public boolean isFull() {
        return (size >= getMaxSize());
    }

    /** Returns the total length of the nested text pieces. */
    @Override
    public int length2() {
        return ends[size - 1];
    }

    protected void ensureSpace() {
        if (size == nodes.length) {
            this.grow();
        }
    }

    protected void grow() {
        this.ensureCapacity(nodes.length + getBlockSize());
    }

    /**
     * Makes sure the container can hold size slots.
     */
    protected void reserve(int size) {
        if (this.size < size) {
            this.ensureCapacity(roundUpToBlock(size));
        }
    }

    private void ensureCapacity(final int capacity) {
        if (capacity > nodes.length) {
            Preconditions.checkArgument(capacity <= getMaxSize());

            final T[] newNodes = this.newArray(capacity);
            System.arraycopy(nodes, 0, newNodes, 0, size);
            nodes = newNodes;

            final int[] newEnds = new int[capacity];
            System.arraycopy(ends, 0, newEnds, 0, size);
            ends = newEnds;
        }
    }

    protected void append(T piece) {
        this.ensureSpace();
        this.push(piece);
    }

    protected void push(T piece) {
        nodes[size] = piece;
        ends[size] = ends[size - 1] + piece.length2();
        ++size;
    }

    protected int appendAll(T[] array, int packetStart, int packetSize) {
        int maxCount = Math.min(this.freeSpace(), packetSize);
        while (maxCount > this.freeSlots()) {
            this.grow();
        }
        for (int i = packetStart; i < packetStart + maxCount; i++) {
            T piece = array[i];
            ends[size] = ends[size - 1] + piece.length2();
            nodes[size] = piece;
            ++size;
        }
        return maxCount;
    }

    /** Returns the index of the last node whose starting position is
     * <em>not after</em> position.
     * @param position
     *            a valid position in container.
     * @return the index of the last node whose starting position is <em>not
     *         after</em> position.
     * @throws IndexOutOfBoundsException
     */
    protected int findPieceIndex(final int position) {
        Preconditions.checkPositionIndex(position, this.length2(),
                "Object position");
        int index = IntArrays.findInsertionPoint(ends, position, 0, size);
        return ends[index] == position ? index + 1 : index;
    }

    /** Returns the node that contains the character at given position.
     * @param position
     *            a character position in node container.
     * @return the node that contains the character at given position.
     */
    protected T getNodeAt(final int position) {
        return nodes[findPieceIndex(position)];
    }

    protected void shiftEnds(int start, int value) {
        for (int i = start; i < this.size; ++i) {
            ends[i] += value;
        }
    }

    protected void deleteRange(int startPos, int piecesRemoved, int docCharCount) {
        Assert.assertTrue(startPos >= 0);
        Assert.assertTrue(startPos - piecesRemoved >= 0);

        for (int i = startPos; i < size; i++) {
            nodes[i - piecesRemoved] = nodes[i];
            if(ends[i]- docCharCount < 0){
                throw new IllegalArgumentException();
            }
            ends[i - piecesRemoved] = ends[i] - docCharCount;
        }
        for (int i = size - piecesRemoved; i < size; ++i) {
            nodes[i] = null;
            ends[i] = 0;
        }
    }

    protected void insertGap(int destIndex, int gapSize, int extendedTextLength) {
        Assert.assertTrue(gapSize <= freeSlots());
        int dst = size - 1;
        int src = dst + gapSize;
        while (dst >= destIndex) {
            nodes[src] = nodes[dst];
            ends[src] = ends[dst] + extendedTextLength;
            --dst;
            --src;
        }
    }

    protected abstract int getBlockSize();

    protected abstract T[] newArray(int slotCount);

    protected abstract int getMaxSize();
}
