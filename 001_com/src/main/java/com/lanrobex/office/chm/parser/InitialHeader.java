/*
 * Mutable holder for the fields of a CHM initial header, with a plain getter and setter for each
 * and no validation. Defaults are the signature 'ITFS', DBCS 1, and 0 for version, header length,
 * last-modified and language ID. getGuids returns the stored array itself.
 */
package com.lanrobex.office.chm.parser;

public class InitialHeader {
	private String ITFS = "ITFS";
	private int version = 0;
	private int headLength = 0;
	private int DBCS = 1;
	private int lastModified = 0;
	private int languageID = 0;
	/**
	 * Null until setGuids is called, so callers must check before indexing.
	 */
	private GUID[] guids = null;

	public String getITFS() {
		return ITFS;
	}

	public void setITFS(String iTFS) {
		ITFS = iTFS;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getHeadLength() {
		return headLength;
	}

	public void setHeadLength(int headLength) {
		this.headLength = headLength;
	}

	public int getDBCS() {
		return DBCS;
	}

	public void setDBCS(int dBCS) {
		DBCS = dBCS;
	}

	public int getLastModified() {
		return lastModified;
	}

	public void setLastModified(int lastModified) {
		this.lastModified = lastModified;
	}

	public int getLanguageID() {
		return languageID;
	}

	public void setLanguageID(int languageID) {
		this.languageID = languageID;
	}

	public GUID[] getGuids() {
		return guids;
	}

	public void setGuids(GUID[] guids) {
		this.guids = guids;
	}

}
