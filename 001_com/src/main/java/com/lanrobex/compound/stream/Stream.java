package com.lanrobex.compound.stream;

/**
 * A named stream of a compound file.
 */
public class Stream {

	protected String name;

	protected int size;

	public Stream(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
