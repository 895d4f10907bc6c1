/*
 * Extends the raw, untyped ListIterator with one extra method, nodeIndex, which returns an int.
 */
package com.lanrobex.office.wio.docmodel.tree;

import java.util.ListIterator;

public interface TextTreeIterator extends ListIterator {
    int nodeIndex();
}
