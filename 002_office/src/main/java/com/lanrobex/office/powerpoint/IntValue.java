/*
 * Wraps an int in a ValueHolder whose fallback is 0 when the held value is null.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public class IntValue extends ValueHolder {

	public static final Integer DEFAULT = 0;

	@Override
	protected Serializable computeDefault() {
		return defaultValue();
	}

	public final static IntValue of(int value) {
		return new IntValue(value);
	}

	/**
	 * Read by computeDefault during the ValueHolder constructor. After setValue(null), getValue
	 * returns this 0.
	 */
	protected Integer defaultValue() {
		return DEFAULT;
	}

	private IntValue() {

	}

	private IntValue(int value) {
		this(Integer.valueOf(value));
	}

	private IntValue(Integer value) {
		super(value);
	}
}
