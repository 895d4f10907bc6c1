/*
 * A start/length pair of 64-bit values, read from the ITSF and ITSP headers. Both values start at
 * zero.
 */
package com.lanrobex.office.chm.parser;

public class OffsetRange {
	private long start;
	private long length;
	public OffsetRange(){
		start = 0;
		length = 0;
	}

	public void setStart(long l) {
		start = l;
	}

	public void setLength(long l) {
		length = l;
	}
}
