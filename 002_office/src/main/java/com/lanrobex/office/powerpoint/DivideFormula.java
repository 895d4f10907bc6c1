/*
 * Evaluates (first + second) / divisor against one value map, so 3, 5 and 2 give 4. A zero divisor
 * gives infinity or NaN under double arithmetic, not an exception.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

public class DivideFormula extends Expression {
	private Evaluable first, second, divisor;

	public DivideFormula(final Evaluable first, final Evaluable second,
			final Evaluable divisor) {
		this.first = first;
		this.second = second;
		this.divisor = divisor;
	}

	@Override
	public double evaluate(final Map values) {
		return (first.evaluate(values) + second.evaluate(values))
				/ divisor.evaluate(values);
	}

	@Override
	public String toString() {
		return "(" + first + "+" + second + ")/" + divisor;
	}
}
