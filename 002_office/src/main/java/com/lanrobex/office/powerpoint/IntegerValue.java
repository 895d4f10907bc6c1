package com.lanrobex.office.powerpoint;

/**
 * A property holding an int. Two values match when their ints are equal.
 */
public class IntegerValue implements PropertyValue {
	private final int value;

	public IntegerValue(int value) {
		this.value = value;
	}

	public static IntegerValue of(int value) {
		return new IntegerValue(value);
	}

	public static IntegerValue valueOf(int value) {
		return new IntegerValue(value);
	}

	public int getValue() {
		return value;
	}

	@Override
	public boolean matches(PropertyValue other) {
		return other instanceof IntegerValue && ((IntegerValue) other).value == value;
	}

	@Override
	public String toString() {
		return "IntegerValue [" + value + "]";
	}
}
