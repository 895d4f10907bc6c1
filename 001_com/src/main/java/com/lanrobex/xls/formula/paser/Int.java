package com.lanrobex.xls.formula.paser;

/**
 * A mutable counter: the number of arguments read so far inside one pair of parentheses.
 */
public class Int {
	public byte value = 1;

	public void Increase() {
		value++;
	}
}
