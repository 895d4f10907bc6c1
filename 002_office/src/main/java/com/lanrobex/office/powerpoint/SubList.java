/*
 * View over a contiguous range of a backing RecordListBase that maps each index i to offset + i
 * without copying. Nested views do not stack: subList2 shifts the bounds and hands them to
 * backing.subList2.
 */
package com.lanrobex.office.powerpoint;

import java.util.List;
import com.google.common.base.Preconditions;

class SubList extends RecordListBase
{
	final RecordListBase backing;
	final transient int offset;
	final transient int length;

	@Override
	public List subList(int fromIndex, int toIndex)
	{
		return subList2(fromIndex, toIndex);
	}

	SubList(RecordListBase list, int start, int size)
	{
		backing = list;
		offset = start;
		length = size;
	}

	@Override
	public int size()
	{
		return length;
	}

	@Override
	public Object get(int i)
	{
		// Bounds are checked against the view's length, not the backing list. For example, with
		// offset 3 and length 2, get(1) reads backing index 4 and get(2) throws
		// IndexOutOfBoundsException.
		Preconditions.checkElementIndex(i, length);
		return backing.get(offset + i);
	}

	@Override
	public RecordListBase subList2(int from, int to)
	{
		// Requires 0 <= from <= to <= length, otherwise it throws IndexOutOfBoundsException.
		Preconditions.checkPositionIndexes(from, to, length);
		return backing.subList2(offset + from, offset + to);
	}

	@Override
	boolean isPartial()
	{
		return true;
	}
	
}
