package com.lanrobex.office.chm.parser;

/**
 * One content section named in ::DataSpace/NameList. A compressed section keeps its whole
 * decompressed data once it has been read.
 */
public class SectionEntry {
	private String name;
	private boolean compressed;
	private long start;
	private byte[] cachedData;
	private int cachedLength;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isCompressed() {
		return compressed;
	}

	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}

	public long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public byte[] getCachedData() {
		return cachedData;
	}

	public void setCachedData(byte[] cachedData) {
		this.cachedData = cachedData;
	}

	public int getCachedLength() {
		return cachedLength;
	}

	public void setCachedLength(int cachedLength) {
		this.cachedLength = cachedLength;
	}
}
