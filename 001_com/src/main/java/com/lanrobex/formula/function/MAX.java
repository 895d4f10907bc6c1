/*
 * Takes the largest argument value that parses as a number, using Arguments.numbers and
 * Collections.max over the boxed Doubles. When nothing parses, as with only text or missing
 * arguments, it returns 0.0 instead of failing.
 */
package com.lanrobex.formula.function;

import com.lanrobex.formula.Imp.AbstractFunctionToken;
import com.lanrobex.formula.Imp.ParseNode;

import java.util.ArrayList;
import java.util.Collections;

/**
 * MAX(...): the largest number of its arguments; 0 when there is none.
 */
public class MAX extends AbstractFunctionToken {
	public static MAX instance = new MAX();

	private MAX() {
	}

	@Override
	public String getFormulaValue() {
		return "MAX";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		ArrayList<Double> numbers = Arguments.numbers(children);
		return String.valueOf(numbers.isEmpty() ? 0.0 : Collections.max(numbers).doubleValue());
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
