package com.lanrobex.office.chm.parser;

/**
 * One entry of a PMGL listing chunk: a file's name, its content section, and its offset and
 * length within that section.
 */
public class DirectoryEntry {
	private String name;
	private int section;
	private int offset;
	private int length;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
