/*
 * One PMGL directory block: its header plus the entries readDirectory decoded from it. findEntry
 * searches the entries in order.
 */
package com.lanrobex.office.chm.parser;

import java.util.Vector;

public class PmglChunk {
	private PmglHeader header;
	/**
	 * Stays null until readDirectory calls setEntries.
	 */
	private Vector<DirectoryEntry> entries = null;
	
	public void setHeader(PmglHeader val){
		header = val;
	}
	
	public Vector<DirectoryEntry> getEntries(){
		return entries;
	}
	public void setEntries(Vector<DirectoryEntry> vals){
		entries = vals;
	}
}
