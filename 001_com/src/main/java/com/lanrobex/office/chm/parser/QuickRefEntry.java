/*
 * Holds the name and varint offset of one entry read from a quick-reference block.
 */
package com.lanrobex.office.chm.parser;

public class QuickRefEntry {
	private String name;
	private int offset = 0;
	public void setName(String val){
		name = val;
	}
	
	public void setOffset(int val){
		offset = val;
	}
}
