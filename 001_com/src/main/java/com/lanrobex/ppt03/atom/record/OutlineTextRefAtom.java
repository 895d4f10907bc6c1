/*
 * Holds one int index with a getter and setter; its range is not checked.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class OutlineTextRefAtom extends RecordAtom {
	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
