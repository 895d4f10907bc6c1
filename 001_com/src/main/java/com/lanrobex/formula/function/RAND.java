/*
 * Returns Math.random as text, a fresh value from 0 up to but not including 1 on each evaluation.
 * Any argument is rejected: RAND() works, since the parser gives it no children, but RAND(1)
 * throws.
 */
package com.lanrobex.formula.function;

import com.lanrobex.formula.Imp.AbstractFunctionToken;
import com.lanrobex.formula.Imp.ParseNode;

/**
 * RAND(): a random number from 0 up to 1.
 */
public class RAND extends AbstractFunctionToken {
	public static RAND instance = new RAND();

	private RAND() {
	}

	@Override
	public String getFormulaValue() {
		return "RAND";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		if (children.length != 0)
			throw new IllegalArgumentException("RAND takes no argument");
		return String.valueOf(Math.random());
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
