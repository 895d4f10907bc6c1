package com.lanrobex.compound.stream;

/**
 * The "\u0005SummaryInformation" stream (title, author and the other document properties) of the
 * compound file open now, kept as it was read with the file's path; reset when a file has none.
 */
public class SummaryInformation {

	private static final SummaryInformation instance = new SummaryInformation();

	private byte[] summaryInfoBytes;
	private String filepath;

	public static SummaryInformation getInstance() {
		return instance;
	}

	public void readSummaryInfoBytes(byte[] bytes) {
		summaryInfoBytes = bytes;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public void reset() {
		summaryInfoBytes = null;
		filepath = null;
	}
}
