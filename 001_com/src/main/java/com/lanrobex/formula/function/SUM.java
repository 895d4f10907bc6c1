/*
 * Passes every argument value, with booleans already turned into 1 or 0 by Arguments.values, to
 * FormulaUtil.getAccumuResult with 0 as the second argument, and returns that result as text.
 */
package com.lanrobex.formula.function;

import com.lanrobex.formula.Imp.AbstractFunctionToken;
import com.lanrobex.formula.Imp.ParseNode;
import com.lanrobex.formula.util.FormulaUtil;

/**
 * SUM(...): the total of the numbers of its arguments; text counts as 0.
 */
public class SUM extends AbstractFunctionToken {
	public static SUM instance = new SUM();

	private SUM() {
	}

	@Override
	public String getFormulaValue() {
		return "SUM";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		return String.valueOf(FormulaUtil.getAccumuResult(Arguments.values(children), 0));
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
