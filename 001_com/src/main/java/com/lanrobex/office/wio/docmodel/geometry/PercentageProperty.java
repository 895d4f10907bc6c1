/*
 * Wraps one int that is read as thousandths of a percent: FULL holds 100000, and 12500 gives
 * getRatio 12.5.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.properties.Property;

/** 
 * represents a percentage value.
 */
public class PercentageProperty extends Property {

	private static final long serialVersionUID = -5868690550026315770L;

	public static final PercentageProperty ZERO = new PercentageProperty(0);
	public static final PercentageProperty FULL = new PercentageProperty(100000);

	private int value;

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	public PercentageProperty(int value) {
		super();
		this.value = value;
	}

	public static PercentageProperty valueOf(int newValue) {
		// For 0 this returns the shared ZERO instance and otherwise a new one; copy goes through
		// here, so copying a zero yields ZERO itself.
		return newValue == 0 ? ZERO : new PercentageProperty(newValue);
	}

	public int getValue() {
		return value;
	}

	/**
	 * @return the "value" attribute divided by 1000.
	 */
	public double getRatio() {
		return value / 1000.0;
	}

	@Override
	public boolean matches(Property otherProperty) {
		// Compares value only; the argument is cast directly, so it must be a PercentageProperty.
		return ((PercentageProperty) otherProperty).value == this.value;
	}

	public PercentageProperty copy() throws CloneNotSupportedException {
		return PercentageProperty.valueOf(value);
	}

	public String toString() {
		// Integer division drops the fraction: 12500 prints as Percentage(12%) while getRatio
		// returns 12.5.
		return "Percentage(" + value / 1000 + "%)";
	}
}
