/*
 * Evaluates factor × sin(atan2(y, x)), which equals factor·y/√(x²+y²). Factor 10, x 3 and y 4 give
 * 8, and x and y both zero give 0.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

public class ScaledSinAtan2Formula extends Expression {

	private Evaluable factor;
	private Evaluable xOperand;
	private Evaluable yOperand;

	public ScaledSinAtan2Formula(Evaluable factor, Evaluable xOperand, Evaluable yOperand) {
		this.factor = factor;
		this.xOperand = xOperand;
		this.yOperand = yOperand;
	}

	@Override
	public double evaluate(Map context) {
		return factor.evaluate(context)
				* Math.sin(Math.atan2(yOperand.evaluate(context),
						xOperand.evaluate(context)));
	}

	@Override
	public String toString() {
		return factor + "*sin(actan(" + xOperand + "/" + yOperand + "))";
	}

}
