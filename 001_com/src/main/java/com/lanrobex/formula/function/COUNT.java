/*
 * Counts the argument values that parse as numbers. A boolean argument becomes 1 or 0 in
 * Arguments.values and so is counted, while text and missing arguments are not.
 */
package com.lanrobex.formula.function;

import com.lanrobex.formula.Imp.AbstractFunctionToken;
import com.lanrobex.formula.Imp.ParseNode;

/**
 * COUNT(...): how many of its argument values are numbers.
 */
public class COUNT extends AbstractFunctionToken {
	public static COUNT instance = new COUNT();

	private COUNT() {
	}

	@Override
	public String getFormulaValue() {
		return "COUNT";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		return String.valueOf(Arguments.numbers(children).size());
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
