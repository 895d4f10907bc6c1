/*
 * Immutable list of exactly one non-null element, answering size, lookup, search, equality and
 * array conversion directly from that element. Iteration and sublists go through the read-only
 * iterator and subList2, which returns either an empty list or this same instance.
 */
package com.lanrobex.office.powerpoint;

import java.util.Iterator;
import java.util.List;
import com.google.common.base.Preconditions;

/**
 * Implementation of {@link RecordListBase} with one element.
 * 
 * @param <E>
 *            Element type
 */
final class SingletonList<E> extends RecordListBase {
	@Override
	public Iterator<E> iterator() {
        return unmodifiableIterator();
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        return subList2(fromIndex, toIndex);
    }

    final transient E element;

	SingletonList(final E element) {
		this.element = Preconditions.checkNotNull(element);
	}

	@Override
	public E get(final int index) {
		// Only index 0 is valid; any other index throws IndexOutOfBoundsException.
		Preconditions.checkElementIndex(index, 1);
		return element;
	}

	@Override
	public int indexOf(final Object object) {
		 return element.equals(object) ? 0 : -1;
	}

	@Override
	public ReadOnlyIterator unmodifiableIterator() {
		return Iterators.singletonIterator(element);
	}

	@Override
	public int lastIndexOf(final Object object) {
		return indexOf(object);
	}

	@Override
	public int size() {
		return 1;
	}

	@Override
	public RecordListBase subList2(final int fromIndex, final int toIndex) {
		Preconditions.checkPositionIndexes(fromIndex, toIndex, 1);
		// Valid ranges are (0,0), (1,1) and (0,1); the first two give the empty list, the last
		// returns this list.
		return (fromIndex == toIndex) ? empty() : this;
	}

	@Override
	public boolean contains(final Object object) {
		return element.equals(object);
	}

	@Override
	public boolean equals(final Object object) {
		// Equal to any List of size one whose element equals this one, whatever its
		// implementation.
		if (object == this)
			return true;
		if (object instanceof List) {
			final List<?> that = (List<?>) object;
			return (that.size() == 1) && element.equals(that.get(0));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Matches the List hashCode rule: 31 * 1 + element hash.
		return 31 + element.hashCode();
	}

	@Override
	public String toString() {
		  String elementToString = element.toString();
	        return new StringBuilder(elementToString.length() + 2)
	            .append('[')
	            .append(elementToString)
	            .append(']')
	            .toString();
	}
	
	@Override
	public boolean isEmpty() {
		    return false;
	}

	@Override
	boolean isPartial() {
		return false;
	}

@Override
public Object[] toArray() {
    return new Object[] { element };
}

/**
 * A zero-length array is replaced by a one-slot array; a longer one gets null right after the
 * element, as the toArray contract asks.
 */
@Override
public Object[] toArray(Object[] array) {
    if (array.length == 0) {
        array = ArrayHelper.resizeArray(array, 1);
    } else if (array.length > 1) {
        array[1] = null;
    }
    // Writes will produce ArrayStoreException when the toArray() doc requires.
    Object[] objectArray = array;
    objectArray[0] = element;
    return array;
}
	
	

}
