/*
 * Base for serializable value wrappers: getValue returns the stored value, or a fallback when that
 * value is null.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public abstract class ValueHolder implements SerializableValue {

	protected Serializable value;

	private Serializable defaultValue;

	/**
	 * computeDefault runs inside this constructor, before subclass fields are initialized, so
	 * overrides may rely only on static state.
	 */
	protected ValueHolder() {
		defaultValue = computeDefault();
	}

	protected ValueHolder(Serializable value) {
		this.value = value;
		defaultValue = computeDefault();
	}

	/**
	 * Takes the fallback as given and skips computeDefault. EnumValue depends on this, because its
	 * computeDefault throws.
	 */
	protected ValueHolder(Serializable value, Serializable defaultValue) {
		this.value = value;
		this.defaultValue = defaultValue;
	}

	protected abstract Serializable computeDefault();

	public Serializable getValue() {
		if (value != null) {
			return value;
		}
		return defaultValue;
	}

	public void setValue(Serializable value) {
		this.value = value;
	}

}
