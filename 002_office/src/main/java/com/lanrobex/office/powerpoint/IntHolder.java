package com.lanrobex.office.powerpoint;

/**
 * An int that a method hands back to its caller.
 */
public class IntHolder {
	public int value;

	IntHolder(int value) {
		this.value = value;
	}
}
