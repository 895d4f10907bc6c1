/*
 * Holds an enum value together with a fallback supplied at construction.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public class EnumValue extends ValueHolder {

	@Override
	protected Serializable computeDefault() {
		return defaultEnum();
	}

	public final static EnumValue of(Enum value, Enum defaultValue) {
		return new EnumValue(value, defaultValue);
	}

	private EnumValue(Enum value, Enum defaultValue) {
		super(value, defaultValue);
	}

	/**
	 * computeDefault leads here, and this throws. The two-argument ValueHolder constructor used by
	 * EnumValue never calls computeDefault.
	 */
	protected Enum defaultEnum() {
		throw new IllegalStateException();
	}

}
