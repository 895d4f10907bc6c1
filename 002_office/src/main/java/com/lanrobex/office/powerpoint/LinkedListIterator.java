/*
 * Cursor over LinkedObjectList nodes. nextNode is the node the cursor sits before, which is the
 * tail sentinel at the end. lastReturned is the node that remove and set act on. Moves and edits
 * relink nodes directly and update the owner's size. Once the cursor node is unlinked by clear or
 * another iterator's remove, the checked methods throw ConcurrentModificationException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

class LinkedListIterator implements ListIterator {

	public LinkedListIterator(LinkedObjectList owner, ListNode nextNode) {
		this.list = owner;
		this.nextNode = nextNode;
	}

	@Override
	public void add(Object element) {
		checkValid();

		final ListNode newNode = new ListNode();
		newNode.value = element;
		newNode.next = nextNode;
		newNode.prev = nextNode.prev;
		nextNode.prev = newNode;
		newNode.prev.next = newNode;

		lastReturned = null;
		++list.size;
	}

	@Override
	public boolean hasNext() {
		checkValid();
		// Only the tail sentinel has a null next.
		return nextNode.next != null;
	}

	@Override
	public boolean hasPrevious() {
		checkValid();
		// True unless the node before the cursor is the head sentinel, whose prev is null.
		return nextNode.prev.prev != null;
	}

	@Override
	public Object next() {
		checkValid();
		if (nextNode.next == null) {
			throw new NoSuchElementException();
		}

		lastReturned = nextNode;
		final Object result = nextNode.value;
		nextNode = nextNode.next;
		return result;
	}

	@Override
	public int nextIndex() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object previous() {
		checkValid();
		if (nextNode.prev.prev == null) {
			throw new NoSuchElementException();
		}
		nextNode = nextNode.prev;
		lastReturned = nextNode;
		return nextNode.value;
	}

	@Override
	public int previousIndex() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void remove() {
		// A removed node has a null value, so a second remove throws here, as does remove right
		// after add.
		if (lastReturned == null || lastReturned.value == null) {
			throw new IllegalStateException();
		}

		// After next, lastReturned.next already is the cursor; after previous, lastReturned is the
		// cursor, so the cursor steps to the node after it.
		nextNode = lastReturned.next;
		lastReturned.next.prev = lastReturned.prev;
		lastReturned.prev.next = lastReturned.next;

		lastReturned.next = null;
		lastReturned.prev = null;
		lastReturned.value = null;
		lastReturned = null;

		--list.size;
	}

	@Override
	public void set(Object element) {
		checkValid();
		if (lastReturned == null || lastReturned.value == null) {
			throw new IllegalStateException();
		}

		lastReturned.value = element;
	}

	private void checkValid() {
		if (nextNode.next == null && nextNode.prev == null) {
			throw new ConcurrentModificationException();
		}
	}

	final LinkedObjectList list;
	ListNode nextNode;
	ListNode lastReturned;
}
