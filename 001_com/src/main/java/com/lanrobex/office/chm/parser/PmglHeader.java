/*
 * Holds the four ints read right after a PMGL block signature. freeSpace is the unused tail of the
 * block, which ends entry parsing and is skipped. A nextChunk of -1 stops the block scan. The
 * signature comes from PMGLChunkHeader.
 */
package com.lanrobex.office.chm.parser;

public class PmglHeader {
	private static String signature = PMGLChunkHeader.getPMGL();
	private int freeSpace = 0;
	private int reserved = 0;
	private int previousChunk = 0;
	private int nextChunk = 0;
	public static String getSignature(){
		return signature;
	}
	public int getFreeSpace(){
		return freeSpace;
	}

	public void setFreeSpace(int val) {
		freeSpace = val;
	}
	public void setReserved(int val){
		reserved = val;
	}
	public int getNextChunk(){
		return nextChunk;
	}
	public void setPreviousChunk(int val){
		previousChunk = val;
	}
	public void setNextChunk(int val){
		nextChunk = val;
	}
}
