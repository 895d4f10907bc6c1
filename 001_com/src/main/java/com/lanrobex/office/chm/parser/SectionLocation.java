/*
 * The start and length of one of the two header sections. readIndexHeader seeks to the start of
 * each.
 */
package com.lanrobex.office.chm.parser;

public class SectionLocation {
	private long start = 0;
	private long length = 0;
	
	public long getStart(){
		return start;
	}
	public void setStart(long val){
		start = val;
	}

	public void setLength(long val) {
		length = val;
	}
}
