/*
 * One entry of a classic cross-reference table: a byte offset, a generation number and the f/n
 * flag.
 */
package com.lanrobex.pdfreader.extractor.xref;

public class XRefItem {
	/**
	 * offset 0-9 SP generation 11-15 SP f/n at 17
	 */
	char fn;
	int generation;
	int offset;

	public XRefItem(int offset, int generation, char fn) {
		this.offset = offset;
		this.generation = generation;
		this.fn = fn;

	}

	/**
	 * Reads fixed columns. For example, "0000000017 00000 n" gives offset 17, generation 0 and
	 * flag 'n'; input shorter than 18 characters throws.
	 */
	public XRefItem(String xrefString) {
		offset = Integer.parseInt(xrefString.substring(0, 10));
		generation = Integer.parseInt(xrefString.substring(11, 16));
		fn = xrefString.charAt(17);
	}

	public char getFn() {
		return fn;
	}

	public int getGeneration() {
		return generation;
	
	}

	public int getOffset() {
		return offset;
	}
}
