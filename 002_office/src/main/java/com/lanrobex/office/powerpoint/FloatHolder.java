package com.lanrobex.office.powerpoint;

/**
 * A float that a method hands back to its caller.
 */
public class FloatHolder {
	public float value;

	public FloatHolder() {
	}

	FloatHolder(float value) {
		this.value = value;
	}
}
