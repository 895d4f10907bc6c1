/*
 * Averages only the argument values that parse as numbers, using Arguments.numbers, so values 2,
 * text and 4 give 3.0. With no numbers at all it throws ArithmeticException rather than dividing
 * by zero.
 */
package com.lanrobex.formula.function;

import com.lanrobex.formula.Imp.AbstractFunctionToken;
import com.lanrobex.formula.Imp.ParseNode;

import java.util.ArrayList;

/**
 * AVERAGE(...): the mean of the numbers of its arguments; none is an error.
 */
public class AVERAGE extends AbstractFunctionToken {
	public static AVERAGE instance = new AVERAGE();

	private AVERAGE() {
	}

	@Override
	public String getFormulaValue() {
		return "AVERAGE";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		ArrayList<Double> numbers = Arguments.numbers(children);
		if (numbers.isEmpty())
			throw new ArithmeticException("AVERAGE of no numbers");
		double sum = 0;
		for (double number : numbers)
			sum += number;
		return String.valueOf(sum / numbers.size());
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
