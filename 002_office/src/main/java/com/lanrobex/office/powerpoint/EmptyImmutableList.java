/*
 * A shared list with no elements. Queries answer as an empty list would, index checks accept only
 * the positions valid for size zero, and all iterators are one empty iterator. Only the EMPTY
 * instance exists, since the constructor is private.
 */
package com.lanrobex.office.powerpoint;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import com.google.common.base.Preconditions;

/**
 * A zero element immutable list
 */
final class EmptyImmutableList extends RecordListBase
{
    static final EmptyImmutableList EMPTY = new EmptyImmutableList();

    @Override
    public Iterator iterator()
    {
        return unmodifiableIterator();
    }

    @Override
    public ListIterator listIterator()
    {
        return listIterator2();
    }

    @Override
    public ListIterator listIterator(int index)
    {
        return listIterator2(index);
    }

    @Override
    public List subList(int startElement, int endElement)
    {
        return subList2(startElement, endElement);
    }

    private EmptyImmutableList()
    {
    }

    @Override
    public int size()
    {
        return 0;
    }

    @Override
    public boolean isEmpty()
    {
        return true;
    }

    @Override
    boolean isPartial()
    {
        return false;
    }

    @Override
    public boolean contains(Object object)
    {
        return false;
    }

    @Override
    public boolean containsAll(Collection collection)
    {
        // True only for an empty argument, since no element can be found here.
        return collection.isEmpty();
    }

    @Override
    public ReadOnlyIterator unmodifiableIterator()
    {
        return listIterator2();
    }

    @Override
    public Object[] toArray()
    {
        return ArrayHelper.EMPTY_ARRAY;
    }

    @Override
    public Object[] toArray(Object[] toArray)
    {
        // Under the Collection.toArray contract, the slot after the last element is set to null
        // when the array has room. With zero elements, that slot is index 0.
        if (toArray.length > 0)
        {
            toArray[0] = null;
        }
        return toArray;
    }

    @Override
    public Object get(int index)
    {
        // With size 0, every index fails this check and throws IndexOutOfBoundsException, so the
        // next line never runs.
        Preconditions.checkElementIndex(index, 0);
        throw new AssertionError("unreachable");
    }

    @Override
    public int indexOf(Object object)
    {
        return -1;
    }

    @Override
    public int lastIndexOf(Object object)
    {
        return -1;
    }

    @Override
    public RecordListBase subList2(int startElement, int endElement)
    {
        // Only (0, 0) passes, and the result is this same empty list.
        Preconditions.checkPositionIndexes(startElement, endElement, 0);
        return this;
    }

    @Override
    public ReadOnlyListIterator listIterator2()
    {
        return EmptyIterators.EMPTY_LIST_ITERATOR;
    }

    @Override
    public ReadOnlyListIterator listIterator2(int index)
    {
        Preconditions.checkPositionIndex(index, 0);
        return EmptyIterators.EMPTY_LIST_ITERATOR;
    }

    @Override
    public boolean equals(Object other)
    {
        // Equal to any empty List regardless of its class. The hashCode of 1 matches the List hash
        // of an empty list.
        return other instanceof List ? ((List) other).isEmpty() : false;
    }

    @Override
    public int hashCode()
    {
        return 1;
    }

    @Override
    public String toString()
    {
        return "[]";
    }

}
