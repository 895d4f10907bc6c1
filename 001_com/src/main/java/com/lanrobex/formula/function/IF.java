/*
 * Picks one child with chosen and returns that child's value and type, so the result type follows
 * the branch taken; the condition goes through Arguments.truth, where a number is true unless 0.
 */
package com.lanrobex.formula.function;

import com.lanrobex.formula.Imp.AbstractFunctionToken;
import com.lanrobex.formula.Imp.ParseNode;

/**
 * IF(condition, then, else): the second argument when the condition holds, else the third (FALSE when it is missing).
 */
public class IF extends AbstractFunctionToken {
	public static IF instance = new IF();

	private IF() {
	}

	@Override
	public String getFormulaValue() {
		return "IF";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		// chosen runs twice, so the condition is evaluated twice; a null choice gives FALSE.
		return chosen(children) == null ? "FALSE" : chosen(children).toString();
	}

	private static ParseNode chosen(ParseNode[] children) {
		if (children.length < 2 || children.length > 3)
			throw new IllegalArgumentException("IF takes two or three arguments");
		if (Arguments.truth(children[0].toString()))
			return children[1];
		return children.length == 3 ? children[2] : null;
	}

	@Override
	public int getType(ParseNode[] children) {
		return chosen(children) == null ? 2 : chosen(children).getType();
	}
}
