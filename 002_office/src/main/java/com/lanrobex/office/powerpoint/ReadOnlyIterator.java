/*
 * Base for iterators whose remove always throws UnsupportedOperationException; because remove is
 * final, subclasses cannot enable it.
 */
package com.lanrobex.office.powerpoint;

import java.util.Iterator;

public abstract class ReadOnlyIterator implements Iterator {

	protected ReadOnlyIterator() {
		super();
	}

	@Override
	@Deprecated
	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
