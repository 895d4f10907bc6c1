/*
 * Mutable holder for the fields of a CHM directory header, with one plain getter and setter per
 * field and no validation. Fields with no initializer start at Java defaults (0 or null). The
 * signature string, uk1, uk2 and the unk3 array start with fixed values. getUnk3 returns the
 * stored array itself, so changes made through it alter this header.
 */
package com.lanrobex.office.chm.parser;

public class DirHeader {
	/**
	 * The signature text can be replaced through setITSP, and nothing here checks it.
	 */
	private String ITSP = "ITSP";
	private int version;
	private int length;
	private int uk1 = 0x0A;
	private int chunkSize;
	private int sectionDensity;
	private int treeDepth;
	private int indexChunk;
	/**
	 * These first and last chunk indices are stored as given, and nothing checks that first is not
	 * after last.
	 */
	private int firstPMGLChunk;
	private int lastPMGLChunk;
	/**
	 * 0xFFFFFFFF is -1 as a Java int.
	 */
	private int uk2 = 0xFFFFFFFF;
	/**
	 * Stored separately and never derived from the first and last PMGL indices.
	 */
	private int nDirChunks;
	private int languageID;
	/**
	 * Null until setUnkGUID is called.
	 */
	private GUID unkGUID;
	private int dirLength;
	/**
	 * Three elements, each -1 as an int; setUnk3 accepts an array of any length.
	 */
	private int[] unk3 = new int[] { 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF };

	public String getITSP() {
		return ITSP;
	}

	public void setITSP(String iTSP) {
		ITSP = iTSP;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getUk1() {
		return uk1;
	}

	public void setUk1(int uk1) {
		this.uk1 = uk1;
	}

	public int getChunkSize() {
		return chunkSize;
	}

	public void setChunkSize(int chunkSize) {
		this.chunkSize = chunkSize;
	}

	public int getSectionDensity() {
		return sectionDensity;
	}

	public void setSectionDensity(int sectionDensity) {
		this.sectionDensity = sectionDensity;
	}

	public int getTreeDepth() {
		return treeDepth;
	}

	public void setTreeDepth(int treeDepth) {
		this.treeDepth = treeDepth;
	}

	public int getIndexChunk() {
		return indexChunk;
	}

	public void setIndexChunk(int indexChunk) {
		this.indexChunk = indexChunk;
	}

	public int getFirstPMGLChunk() {
		return firstPMGLChunk;
	}

	public void setFirstPMGLChunk(int firstPMGLChunk) {
		this.firstPMGLChunk = firstPMGLChunk;
	}

	public int getLastPMGLChunk() {
		return lastPMGLChunk;
	}

	public void setLastPMGLChunk(int lastPMGLChunk) {
		this.lastPMGLChunk = lastPMGLChunk;
	}

	public int getUk2() {
		return uk2;
	}

	public void setUk2(int uk2) {
		this.uk2 = uk2;
	}

	public int getnDirChunks() {
		return nDirChunks;
	}

	public void setnDirChunks(int nDirChunks) {
		this.nDirChunks = nDirChunks;
	}

	public int getLanguageID() {
		return languageID;
	}

	public void setLanguageID(int languageID) {
		this.languageID = languageID;
	}

	public GUID getUnkGUID() {
		return unkGUID;
	}

	public void setUnkGUID(GUID unkGUID) {
		this.unkGUID = unkGUID;
	}

	public int getDirLength() {
		return dirLength;
	}

	public void setDirLength(int dirLength) {
		this.dirLength = dirLength;
	}

	public int[] getUnk3() {
		return unk3;
	}

	public void setUnk3(int[] unk3) {
		this.unk3 = unk3;
	}

}
