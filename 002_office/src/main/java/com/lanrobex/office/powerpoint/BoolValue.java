/*
 * The private constructor means only the two shared instances TRUE and FALSE exist; valueOf picks
 * one of them, and matches compares the wrapped flag with another BoolValue's flag.
 */
package com.lanrobex.office.powerpoint;

public class BoolValue implements PropertyValue {

	public static final BoolValue FALSE = new BoolValue(false);
	public static final BoolValue TRUE = new BoolValue(true);

	private boolean value;

	private BoolValue(boolean value) {
		this.value = value;
	}

	public static BoolValue valueOf(boolean value) {
		return value ? BoolValue.TRUE : BoolValue.FALSE;
	}

	@Override
	public boolean matches(PropertyValue other) {
		return (other instanceof BoolValue && this.value == ((BoolValue) other).value);
	}

	public boolean getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value ? "TRUE" : "FALSE";
	}

}
