/*
 * Doubly linked list of objects held between two empty sentinel nodes. The sentinels are created
 * lazily and dropped by clear. Only add, iteration, size, isEmpty, clear and splitFrom work; the
 * other List methods throw UnsupportedOperationException. The size field is shared with
 * LinkedListIterator, whose add and remove adjust it. splitFrom cuts the list at an iterator's
 * cursor and moves everything after the cut into a new list.
 */
package com.lanrobex.office.powerpoint;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class LinkedObjectList implements List {

	@Override
	public boolean add(Object value) {
		ensureSentinels();
		if (value == null) {
			throw new IllegalArgumentException();
		}
		final ListNode newNode = new ListNode();
		newNode.value = value;
		// Links the node in just before the tail sentinel, so it becomes the last element.
		final ListNode prev = tail.prev;
		prev.next = newNode;
		newNode.prev = prev;
		newNode.next = tail;
		tail.prev = newNode;
		++size;
		return true;
	}

	private final void ensureSentinels() {
		if (head == null) {
			head = new ListNode();
			tail = new ListNode();
			head.next = tail;
			tail.prev = head;
		}
	}

	@Override
	public void add(int index, Object element) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean addAll(int index, Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void clear() {
		// Unlinking every node, the sentinels included, makes any live iterator fail its validity
		// check.
		ListNode cur = head;
		while (cur != null) {
			ListNode next = cur.next;
			cur.next = null;
			cur.prev = null;
			cur.value = null;
			cur = next;
		}
		head = null;
		tail = null;
		size = 0;
	}

	@Override
	public boolean contains(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean containsAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object get(int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int indexOf(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isEmpty() {
		return size == 0;
	}

	@Override
	public Iterator iterator() {
		return listIterator();
	}

	@Override
	public int lastIndexOf(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public ListIterator listIterator() {
		ensureSentinels();
		return new LinkedListIterator(this, head.next);
	}

	@Override
	public ListIterator listIterator(int index) {
		if (index < 0 || index > size) {
			throw new IndexOutOfBoundsException();
		}
		// Walks from the nearer end. For size 10, index 3 steps forward three times from the head,
		// and index 7 steps back three times from the tail.
		if (index < (size >> 1)) {
			ListIterator it = listIterator();
			while (index > 0) {
				it.next();
				--index;
			}
			return it;
		}
		else {
			ensureSentinels();
			LinkedListIterator it = new LinkedListIterator(this, tail);
			int disc = size;
			while (index < disc) {
				it.previous();
				++index;
			}
			return it;
		}
	}

	@Override
	public Object remove(int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean remove(Object o) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean removeAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean retainAll(Collection c) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object set(int index, Object element) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int size() {
		return size;
	}

	@Override
	public List subList(int fromIndex, int toIndex) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object[] toArray() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object[] toArray(Object[] a) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Counts the nodes between the sentinels; splitFrom needs this because the length of the moved
	 * part is not tracked.
	 */
	private final void recount() {
		if (head != null) {
			int count = 0;
			ListNode node = head.next;
			while (node.next != null) {
				++count;
				node = node.next;
			}
			this.size = count;
		}
		else {
			this.size = 0;
		}
	}

	public ListIterator reverseIterator() {
		ensureSentinels();
		return new LinkedListIterator(this, tail);
	}

	/**
	 * Moves every element from the iterator's cursor to the end into a new list. For a, b, c, d
	 * with the cursor before c, this list keeps a, b and the result holds c, d. A cursor already
	 * at the tail moves nothing and returns an empty list. The iterator must be a
	 * LinkedListIterator.
	 */
	public LinkedObjectList splitFrom(ListIterator iter) {
		LinkedObjectList result = new LinkedObjectList();
		LinkedListIterator lki = (LinkedListIterator) iter;
		ListNode reftail = lki.nextNode;
		if (reftail != tail) {
			// The cursor node now belongs to the result, so the iterator is parked at this list's
			// tail and cannot remove or set.
			lki.nextNode = this.tail;
			lki.lastReturned = null;

			result.ensureSentinels();

			ListNode refhead = reftail.prev;
			result.head.next = reftail;
			reftail.prev = result.head;

			// The last element before this tail becomes the result's last element.
			ListNode empty = this.tail.prev;
			result.tail.prev = empty;
			empty.next = result.tail;

			this.tail.prev = refhead;
			refhead.next = tail;

			recount();
			result.recount();
		}
		return result;
	}

	ListNode head;
	ListNode tail;
	int size;

}
