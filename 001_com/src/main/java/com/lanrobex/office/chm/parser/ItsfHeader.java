package com.lanrobex.office.chm.parser;

public class ItsfHeader {
	public int getVersion() {
		return version;
	}
	/*
	 *  Signature of the ITSF streams. "fixed value = 'ITFS'
	 * (ascii)"
	 */
	private String signature = "ITFS";
	
	/*
	 * ITSF streams version. If version is 2 the header description is
	 * Version 2 (88 bytes) otherwise the header Version 3 (96 bytes)
	 */
	private int version = 0;
	
	/*
	 * Entire header size in bytes (Sum of the four header sections)
	 */
	private int headerLength = 0;
	
	private int timestamp = 1;
	private int languageId = 0;
	private int dirOffset = 0;
	private OffsetRange[] sections = null;
	
	public void setVersion(int val){
		version = val;
	}
	
	public void setHeaderLength(int val){
		headerLength = val;
	}

	public void setTimestamp(int val) {
		timestamp = val;
	}

	public void setLanguageId(int val) {
		languageId = val;
	}

	public int getDirOffset() {
		return dirOffset;
	}
	
	public void setDirOffset(int val){
		dirOffset = val;
	}

	public void setSections(OffsetRange[] val) {
		sections = val;
	}

}
