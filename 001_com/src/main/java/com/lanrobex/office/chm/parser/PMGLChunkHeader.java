package com.lanrobex.office.chm.parser;

/**
 * Holds a PMGL chunk's header fields: quick-reference length, uk1, and the previous and next chunk
 * numbers, all 0 by default with plain setters. The signature text is static with no setter, so
 * every instance reports the same value.
 */
public class PMGLChunkHeader {
	private static String PMGL = "PMGL";
	private int quickRefLen = 0;
	private int uk1 = 0;
	private int preChunk = 0;
	private int nextChunk = 0;

	public static String getPMGL() {
		return PMGL;
	}

	public int getQuickRefLen() {
		return quickRefLen;
	}

	public void setQuickRefLen(int quickRefLen) {
		this.quickRefLen = quickRefLen;
	}

	public int getUk1() {
		return uk1;
	}

	public void setUk1(int uk1) {
		this.uk1 = uk1;
	}

	public int getPreChunk() {
		return preChunk;
	}

	public void setPreChunk(int preChunk) {
		this.preChunk = preChunk;
	}

	public int getNextChunk() {
		return nextChunk;
	}

	public void setNextChunk(int nextChunk) {
		this.nextChunk = nextChunk;
	}

}
