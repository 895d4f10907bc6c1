/*
 * Iterator that can also report being at its start or end.
 */
package com.lanrobex.office.wio.docmodel.impl;

import java.util.Iterator;

public interface ElementCursor<T> extends Iterator<T>{
	
	boolean isBegin();
	
	boolean isEnd();
}
