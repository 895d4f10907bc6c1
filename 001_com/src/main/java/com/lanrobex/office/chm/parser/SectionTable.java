/*
 * An array of section entries indexed by a directory entry's section number. allocate sets count
 * and a fresh array, and setSections replaces the array without changing count.
 */
package com.lanrobex.office.chm.parser;

public class SectionTable {
	private int count;
	private SectionEntry[] sections;
	public void allocate(int nCount){
		count = nCount;
		sections = new SectionEntry[nCount];
	}
	
	public SectionEntry[] getSections(){
		return sections;
	}
	public void setSections(SectionEntry[] sections){
		this.sections = sections;
	}
}
