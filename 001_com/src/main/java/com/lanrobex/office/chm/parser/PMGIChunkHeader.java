package com.lanrobex.office.chm.parser;

/**
 * Holds a chunk's quick-reference length, default 0; the signature text is static and shared by
 * every instance.
 */
public class PMGIChunkHeader {
	private static String PMGI = "PMGI";
	private int quickRefLen = 0;

	public static String getPMGI() {
		return PMGI;
	}

	public int getQuickRefLen() {
		return quickRefLen;
	}

	public void setQuickRefLen(int quickRefLen) {
		this.quickRefLen = quickRefLen;
	}

}
