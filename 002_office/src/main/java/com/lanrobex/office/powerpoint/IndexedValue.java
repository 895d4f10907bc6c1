/*
 * Public mutable pair of an int index and a float width.
 */
package com.lanrobex.office.powerpoint;

public class IndexedValue {
	public int index;
	public float width;
	public IndexedValue(int tabIndex, float tabWidth) {
		index = tabIndex;
		width = tabWidth;
	}

	
}
