/*
 * Iterates element cursors and also exposes an int count.
 */
package com.lanrobex.office.wio.docmodel.impl;

import java.util.Iterator;

public interface TreeIterator<T> extends Iterator<ElementCursor<T>>{
	
	int count();

}
