/*
 * A CumulativeList of TextSlice items that grows five slots at a time up to a cap of 512.
 */
package com.lanrobex.office.powerpoint;

import java.util.Arrays;
import com.google.common.base.Preconditions;

public class TextRunList extends CumulativeList {

    @Override
    protected Measurable[] createArray(int size) {
        return this.resize(size);
    }

    @Override
    protected int getPrefixSize() {
        return 5;
    }

    protected TextSlice[] resize(int size) {
        // Requests for more than 512 slots fail with IllegalArgumentException, which stops growth
        // there.
        Preconditions.checkArgument(size <= this.getCapacity());
        return new TextSlice[size];
    }

    protected int getCapacity() {
        return 512;
    }

    public void addToLast(int delta) {
        // Adds delta to the last running total only, matching a last slice that was extended in
        // place; earlier totals are unchanged.
        this.prefixSums[this.count - 1] += delta;
    }

    public boolean isFull() {
        // The count includes the sentinel slot, so 256 means 255 items.
        return this.count == 256;
    }

    @Override
    public String toString() {
        return Arrays.toString(items);
    }
}
