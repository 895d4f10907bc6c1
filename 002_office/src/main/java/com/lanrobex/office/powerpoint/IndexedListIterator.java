/*
 * Subtype of ListIterator that adds no methods of its own.
 */
package com.lanrobex.office.powerpoint;

import java.util.ListIterator;

public interface IndexedListIterator<E> extends ListIterator<E> {

}
