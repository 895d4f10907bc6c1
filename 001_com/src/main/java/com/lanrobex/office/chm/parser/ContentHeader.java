/*
 * Holds the 64-bit offset that readContentHeader reads. setOffset is the only setter, so the other
 * fields keep their initial values.
 */
package com.lanrobex.office.chm.parser;

public class ContentHeader {
	private long offset;
	private int chunkSize = 510;
	private int version = 0;
	private int blockCount = 0;
	private int indexSize = 0;
	private int flags = 0;
	public void setOffset(long longval) {
		offset = longval;
	}
}
