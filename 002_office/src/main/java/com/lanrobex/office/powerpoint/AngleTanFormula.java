/*
 * Multiplies the value of one expression by the tangent of another, whose value is read in
 * 1/60000ths of a degree.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

public class AngleTanFormula extends Expression {
	private Evaluable operand, angle;

	public AngleTanFormula(final Evaluable operand, final Evaluable angle) {
		this.operand = operand;
		this.angle = angle;
	}

	@Override
	public double evaluate(final Map values) {
		final double base = operand.evaluate(values);
		// Example: an angle of 2700000 is 45 degrees, whose tangent is 1, so the result equals the
		// operand.
		final double val = Math.tan(Math.toRadians(angle.evaluate(values)
				/ 60000));
		return base * val;
	}

	@Override
	public String toString() {
		return operand + "*tan(" + angle + ")";
	}

}
