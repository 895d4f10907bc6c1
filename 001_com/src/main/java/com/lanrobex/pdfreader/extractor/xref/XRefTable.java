/*
 * Base for cross-reference sections; it records the offset where a section starts, and subclasses
 * resolve object numbers.
 */
package com.lanrobex.pdfreader.extractor.xref;

import java.util.Hashtable;

public abstract class XRefTable {
	int offset;
	Hashtable<Integer, Object> indexTable;
	int size;

	public abstract Object getObjOffset(int objNumber);

	public XRefTable(int offset) {
		this.offset = offset;
	}

}
