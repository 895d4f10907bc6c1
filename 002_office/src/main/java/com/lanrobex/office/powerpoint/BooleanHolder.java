package com.lanrobex.office.powerpoint;

/**
 * A boolean that a method hands back to its caller.
 */
public class BooleanHolder {
	public boolean value;

	BooleanHolder(boolean value) {
		this.value = value;
	}
}
