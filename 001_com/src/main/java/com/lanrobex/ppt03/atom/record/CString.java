/*
 * Holds a record atom's text as raw bytes, not decoded into a string.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class CString extends RecordAtom {
	private byte[] text;

	public byte[] getText() {
		return text;
	}

	public void setText(byte[] text) {
		this.text = text;
	}
}
