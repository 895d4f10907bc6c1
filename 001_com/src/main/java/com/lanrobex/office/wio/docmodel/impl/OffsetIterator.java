/*
 * Declares an iterator that also returns an int from nextIndex2.
 */
package com.lanrobex.office.wio.docmodel.impl;

import java.util.Iterator;

public interface OffsetIterator extends Iterator
{
	int nextIndex2();
}
