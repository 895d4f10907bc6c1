/*
 * Holds a character range as begin and end ints; nothing here checks that begin comes before end
 * or that either value is non-negative.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class TxInteractiveInfoAtom extends RecordAtom {
	private int beginChar;
	private int endChar;

	public int getBeginChar() {
		return beginChar;
	}

	public void setBeginChar(int beginChar) {
		this.beginChar = beginChar;
	}

	public int getEndChar() {
		return endChar;
	}

	public void setEndChar(int endChar) {
		this.endChar = endChar;
	}
}
