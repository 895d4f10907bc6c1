/*
 * Extends Iterator with two span queries: hasMoreSpans and isSpanEnd.
 */
package com.lanrobex.office.wio.docmodel.impl;

import java.util.Iterator;

public interface RangeIterator extends Iterator
{
	boolean hasMoreSpans();
	
	boolean isSpanEnd();
}
