/*
 * Integer property value; of(0) reuses the shared ZERO instance, while any other number gets a new
 * object.
 */
package com.lanrobex.office.powerpoint;

public class IntPropertyValue implements PropertyValue {

	public static final IntPropertyValue ZERO = new IntPropertyValue(0);
	public static final IntPropertyValue FULL = new IntPropertyValue(100000);

	private int value;

	public IntPropertyValue(int value) {
		this.value = value;
	}

	public static IntPropertyValue of(int value) {
		return (value == 0 ? ZERO : new IntPropertyValue(value));
	}

	public int getValue() {
		return value;
	}

	/**
	 * Reports no match for any argument, including this same object.
	 */
	@Override
	public boolean matches(PropertyValue other) {
		return false;
	}
}
