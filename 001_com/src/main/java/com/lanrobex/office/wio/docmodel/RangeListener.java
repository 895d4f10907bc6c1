/*
 * Told the start and end indices of ranges as they are added, removed or updated, with begin and
 * end markers around changes.
 */
package com.lanrobex.office.wio.docmodel;

/**
 * An object listening to range changes. 
 */
public interface RangeListener {
	void beginChange();
	void endChange();
	void beginUpdate();
	void rangeAdded(int startIndex, int endIndex);
	void rangeRemoved(int startIndex, int endIndex);
	void rangeUpdated(int startIndex, int endIndex);
}
