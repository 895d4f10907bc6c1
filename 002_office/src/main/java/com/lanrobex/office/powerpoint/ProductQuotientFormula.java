package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * Formula: Product / Quotient<br/>
 * <p>
 * Returns a result equal to the product of two operands divided by third
 * operand.
 */
public class ProductQuotientFormula extends Expression {

	private Evaluable factor;
	private Evaluable multiplicand;
	private Evaluable divisor;

	/**
	 * @param factor the operand to be multiplied into the arguments
	 * @param multiplicand the second operand for multiplication
	 * @param divisor the third operand for division
	 */
	public ProductQuotientFormula(Evaluable factor, Evaluable multiplicand, Evaluable divisor) {
		this.factor = factor;
		this.multiplicand = multiplicand;
		this.divisor = divisor;
	}

	@Override
	public double evaluate(Map context) {
		// Multiplies before dividing; as double arithmetic a zero divisor yields infinity or NaN,
		// not an exception. E.g. 6 * 4 / 3 = 8.
		return (factor.evaluate(context) * multiplicand.evaluate(context)) / divisor.evaluate(context);
	}

	@Override
	public String toString() {
		return factor + "*" + multiplicand + "/" + divisor;
	}

}
