/*
 * Holds the header and entries of the last quick-reference block readDirectory parsed. Each such
 * block replaces the previous one.
 */
package com.lanrobex.office.chm.parser;

import java.util.Vector;

public class QuickRefSection {
	private QuickRefHeader header;
	private Vector<QuickRefEntry> entries;
	
	public void setHeader(QuickRefHeader val){
		header = val;
	}
	
	public void setEntries(Vector<QuickRefEntry> val){
		entries = val;
	}
}
