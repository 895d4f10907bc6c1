package com.lanrobex.office.wio.docmodel.tree;

import java.util.ListIterator;

/**
 * ListIterator that also reports the inner tree node index.
 */
public interface IndexedListIterator<T> extends ListIterator<T> {
	/**
	 * Return the index of node in the inner tree.
	 * 
	 * @return The inner node index of current elements
	 */
	public int getNodeIndex();
}
