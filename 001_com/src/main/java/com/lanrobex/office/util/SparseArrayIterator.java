/*
 * Iterates a SparseArray's values in its internal index order, from 0 up to the size read at
 * construction. Entries added later are not visited, and removal through the iterator is
 * unsupported.
 */
package com.lanrobex.office.util;

import android.util.SparseArray;

import java.util.Iterator;

public class SparseArrayIterator<E> implements Iterator<E> {

    private SparseArray<E> values;

    private int size;
    private int index;

    public SparseArrayIterator(SparseArray<E> values) {
        this.values = values;
        this.size = values.size();
        this.index = 0;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public E next() {
        E value = values.valueAt(index);
        index += 1;
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Not implemented.");
    }

}
