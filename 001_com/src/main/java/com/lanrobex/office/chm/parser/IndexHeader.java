/*
 * Holds the fields that readIndexHeader decodes from the ITSP header. readDirectory reads back
 * blockLength and blockCount to step through the directory blocks, and getPmglChunks logs the
 * language id.
 */
package com.lanrobex.office.chm.parser;

public class IndexHeader {
	private String signature = "ITSP";
	private int version;
	private int headerLength = 10;
	private int sentinel = -1;
	private int[] sentinelTable = new int[]{-1, -1, -1};
	/**
	 * The byte size of every directory block. readDirectory advances its block offset by this
	 * amount.
	 */
	private int blockLength;
	private int blockIndexInterval;
	private int indexDepth;
	private int indexRoot;
	private int indexHead;
	private int indexTail;
	/**
	 * The upper limit on blocks visited. A next-chunk value of -1 can end the scan earlier.
	 */
	private int blockCount;
	private int languageId;
	private OffsetRange range;
	/**
	 * readIndexHeader sets this twice, and the second read replaces the first.
	 */
	private int extraCount;
	
	public void setVersion(int val){
		version = val;
	}
	
	public int getBlockLength(){
		return blockLength;
	}
	
	public void setBlockLength(int val){
		blockLength = val;
	}

	public void setBlockIndexInterval(int val) {
		blockIndexInterval = val;
	}

	public void setIndexDepth(int val) {
		indexDepth = val;
	}

	public void setIndexRoot(int val) {
		indexRoot = val;
	}

	public void setIndexHead(int val) {
		indexHead = val;
	}

	public void setIndexTail(int val) {
		indexTail = val;
	}

	public int getBlockCount() {
		return blockCount;
	}
	public void setBlockCount(int val){
		blockCount = val;
	}

	public int getLanguageId() {
		return languageId;
	}
	public void setLanguageId(int val){
		languageId = val;
	}
	
	public void setRange(OffsetRange range) {
		this.range = range;
	}

	public void setExtraCount(int val) {
		extraCount = val;
	}
}
