/*
 * ListIterator type that adds no members of its own.
 */
package com.lanrobex.office.wio.docmodel.impl;

import java.util.ListIterator;

public interface ElementListIterator<T> extends ListIterator<T>{
}
