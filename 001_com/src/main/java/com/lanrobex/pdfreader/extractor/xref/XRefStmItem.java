/*
 * Holds the three fields of one cross-reference stream row. TextUtil.bytesToInt converts each
 * field from its raw bytes at construction.
 */
package com.lanrobex.pdfreader.extractor.xref;

import com.lanrobex.pdfreader.util.TextUtil;

public class XRefStmItem {

	private int field0;
	private int field1;
	private int field2;
	
	public XRefStmItem(byte[] field0, byte[] field1, byte[] field2) {

		this.field0 = TextUtil.bytesToInt(field0);
		this.field1 = TextUtil.bytesToInt(field1);
		this.field2 = TextUtil.bytesToInt(field2);
	}

	public int getField0() {
		return field0;
	}

	public int getField1() {
		return field1;
	}

	public int getField2() {
		return field2;
	}
}
