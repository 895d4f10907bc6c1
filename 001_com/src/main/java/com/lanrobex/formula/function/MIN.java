/*
 * Takes the smallest argument value that parses as a number, using Arguments.numbers and
 * Collections.min. When none parses, as with only text or missing arguments, it returns 0.0
 * instead of failing, unlike AVERAGE.
 */
package com.lanrobex.formula.function;

import com.lanrobex.formula.Imp.AbstractFunctionToken;
import com.lanrobex.formula.Imp.ParseNode;

import java.util.ArrayList;
import java.util.Collections;

/**
 * MIN(...): the smallest number of its arguments; 0 when there is none.
 */
public class MIN extends AbstractFunctionToken {
	public static MIN instance = new MIN();

	private MIN() {
	}

	@Override
	public String getFormulaValue() {
		return "MIN";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		ArrayList<Double> numbers = Arguments.numbers(children);
		return String.valueOf(numbers.isEmpty() ? 0.0 : Collections.min(numbers).doubleValue());
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
