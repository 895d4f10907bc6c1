/*
 * Keeps an append-only array of Measurable items beside a parallel array of running length totals,
 * so the total length and position lookups need no walk over the items. Slot zero is a null
 * sentinel whose total is 0, and each append stores the previous total plus the new item's length.
 * Subclasses choose the array type and the growth step.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;
import com.google.common.base.Preconditions;

public abstract class CumulativeList implements Measurable, Serializable {

    protected Measurable[] items;

    protected int[] prefixSums;

    protected int count;

    public CumulativeList() {
        // Calls the subclass's getPrefixSize and createArray before the subclass constructor body
        // runs, so those methods must not depend on subclass fields.
        this.reset(this.getPrefixSize());
    }

    protected void reset(int size) {
        this.items = createArray(size);
        this.items[0] = null;
        this.prefixSums = new int[this.getPrefixSize()];
        this.prefixSums[0] = 0;
        this.count = 1;
    }

    @Override
    public int length() {
        // The last running total is the whole length; with only the sentinel present it is 0.
        return this.prefixSums[this.count - 1];
    }

    protected void ensureCapacity() {
        if (this.count == this.items.length) {
            this.grow();
        }
    }

    protected void grow() {
        // Grows by a fixed step, for example from 5 to 10 slots in TextRunList.
        this.resize(this.items.length + this.getPrefixSize());
    }

    private void resize(int size) {
        Measurable[] copy = this.createArray(size);
        System.arraycopy(this.items, 0, copy, 0, this.count);
        this.items = copy;
        int[] sizes = new int[size];
        System.arraycopy(this.prefixSums, 0, sizes, 0, this.count);
        this.prefixSums = sizes;
    }

    protected void add(Measurable item) {
        this.ensureCapacity();
        this.append(item);
    }

    protected void append(Measurable item) {
        this.items[this.count] = item;
        this.prefixSums[this.count] = this.prefixSums[this.count - 1] + item.length();
        ++this.count;
    }

    protected int findIndex(int position) {
        // Position may equal the total length but not exceed it; a negative or larger value throws
        // IndexOutOfBoundsException.
        Preconditions.checkPositionIndex(position, this.prefixSums[this.count - 1]);
        int i = BinarySearch.search(this.prefixSums, position, 0, this.count);
        // When position lands exactly on a running total, the next index is returned, so a
        // boundary position belongs to the item that starts there.
        return this.prefixSums[i] == position ? i + 1 : i;
    }

    protected abstract Measurable[] createArray(int size);

    protected abstract int getPrefixSize();

}
