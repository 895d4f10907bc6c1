package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * Guide formula "pin x y z": y held between the bounds x and z.
 */
public class ClampFormula extends Expression {
	private Evaluable lower, value, upper;

	public ClampFormula(final Evaluable lower, final Evaluable value, final Evaluable upper) {
		this.lower = lower;
		this.value = value;
		this.upper = upper;
	}

	@Override
	public double evaluate(final Map values) {
		return AttributeValueParser.clamp(lower.evaluate(values), value.evaluate(values), upper.evaluate(values));
	}

	@Override
	public String toString() {
		return "pin(" + lower + "," + value + "," + upper + ")";
	}
}
