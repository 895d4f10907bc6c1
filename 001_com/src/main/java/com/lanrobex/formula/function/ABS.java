/*
 * Evaluates ABS through Arguments.single, which demands exactly one argument that reads as a
 * number, so ABS(-2.5) gives 2.5 and ABS(1,2) throws.
 */
package com.lanrobex.formula.function;

import com.lanrobex.formula.Imp.AbstractFunctionToken;
import com.lanrobex.formula.Imp.ParseNode;

/**
 * ABS(x): the absolute value of one number.
 */
public class ABS extends AbstractFunctionToken {
	public static ABS instance = new ABS();

	private ABS() {
	}

	@Override
	public String getFormulaValue() {
		return "ABS";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		return String.valueOf(Math.abs(Arguments.single(children)));
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
