/*
 * Numeric resolver that returns its stored value whatever series collection it is given, null
 * included.
 */
package com.lanrobex.office.powerpoint;

public class ConstantValue implements NumericResolver {

	private double value;

	public ConstantValue(double value) {
		this.value = value;
	}

	@Override
	public double resolve(SeriesCollection refDistributionScale) {
		return value;
	}
}
