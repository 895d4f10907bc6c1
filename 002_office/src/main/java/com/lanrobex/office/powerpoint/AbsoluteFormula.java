package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * Guide formula "abs x": the absolute value of x.
 */
public class AbsoluteFormula extends Expression {
	private Evaluable operand;

	public AbsoluteFormula(final Evaluable operand) {
		this.operand = operand;
	}

	@Override
	public double evaluate(final Map values) {
		return AttributeValueParser.absolute(operand.evaluate(values));
	}

	@Override
	public String toString() {
		return "abs(" + operand + ")";
	}
}
