/*
 * Final pair of two shorts that are set once in the constructor and exposed only through getters.
 */
package com.lanrobex.office.powerpoint;

public final class ShortPair2 {	
	public ShortPair2(short first, short second) {
		this.first = first;
		this.second = second;
	}
	private short first;
	private short second;

	public short getFirst() {
		return first;
	}

	public short getSecond() {
		return second;
	}
	
}
