package com.lanrobex.office.chm.parser;

import java.util.Vector;

/**
 * Pairs a PMGI chunk header with its vector of entries; both stay null until set.
 */
public class PMGIChunk {
	private PMGIChunkHeader header;
	private Vector<PMGIChunkEntry> entries;

	public PMGIChunkHeader getHeader() {
		return header;
	}

	public void setHeader(PMGIChunkHeader header) {
		this.header = header;
	}

	public Vector<PMGIChunkEntry> getEntries() {
		return entries;
	}

	public void setEntries(Vector<PMGIChunkEntry> entries) {
		this.entries = entries;
	}

}
