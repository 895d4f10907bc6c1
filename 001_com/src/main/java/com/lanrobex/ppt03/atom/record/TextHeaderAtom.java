/*
 * Holds a single int text type with a getter and setter and no checks.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class TextHeaderAtom extends RecordAtom {
	private int txType;

	public int getTxType() {
		return txType;
	}

	public void setTxType(int txType) {
		this.txType = txType;
	}
}
