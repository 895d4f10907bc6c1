/*
 * A mutable double-valued property whose matches also accepts a FloatValue holding the same
 * number.
 */
package com.lanrobex.office.powerpoint;

public class DoubleValue implements PropertyValue {

	public static final DoubleValue ZERO = new DoubleValue(0);

	private double value;

	public DoubleValue(double value) {
		this.setValue(value);
	}

	public static DoubleValue valueOf(double value) {
		// Values within 1e-5 of zero become the shared ZERO, so valueOf(3e-6) returns a value that
		// reads back as 0 rather than 3e-6.
		return (-1.0E-5 <= value && value <= 1.0E-5) ? ZERO : new DoubleValue(value);
	}

	@Override
	public boolean matches(PropertyValue other) {
		return (other instanceof DoubleValue && this.getValue() == ((DoubleValue) other).getValue())
				|| (other instanceof FloatValue && this.getValue() == ((FloatValue) other).getValue());
	}

	public double getValue() {
		return this.value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "D(" + this.value + ")";
	}
}
