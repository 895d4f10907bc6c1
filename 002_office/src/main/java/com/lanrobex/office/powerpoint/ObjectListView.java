/*
 * A read-only list view that answers reads (get, searches, arrays and iteration) from a wrapped
 * record list. getDelegate hands out the parent collection the view was built for.
 */
package com.lanrobex.office.powerpoint;

import java.util.ListIterator;

class ObjectListView extends AbstractCollectionDelegate {

    private final ImmutableCollection parent;
    private final RecordListBase items;

    ObjectListView(ImmutableCollection parent, RecordListBase items) {
        this.parent = parent;
        this.items = items;
    }

    /**
     * In the array form, the items are first turned into a RecordListBase, and the view reads from
     * that.
     */
    ObjectListView(ImmutableCollection parent, Object[] items) {
        this(parent, RecordListBase.fromArray(items));
    }

    @Override
    ImmutableCollection getDelegate() {
        return parent;
    }

    @Override
    public ReadOnlyListIterator listIterator2(int index) {
        return items.listIterator2(index);
    }

    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @Override
    public Object[] toArray(Object[] a) {
        return items.toArray(a);
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return items.lastIndexOf(o);
    }

    @Override
    public ListIterator listIterator(int i) {
        // Returns the same read-only iterator as listIterator2, starting at index i.
        return listIterator2(i);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and the hash come from the wrapped list, so this view gives the same answers as
        // that list.
        return items.equals(o);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public Object get(int location) {
        return items.get(location);
    }
}
