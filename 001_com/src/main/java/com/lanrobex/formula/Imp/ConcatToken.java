/*
 * + operator's text counterpart: the shared & operator joins the two operand strings in order. Its
 * result type is always 0, text, whatever the operand types are.
 */
package com.lanrobex.formula.Imp;

import com.lanrobex.formula.util.FormulaUtil;

public class ConcatToken extends BaseToken {
	public static ConcatToken instance = new ConcatToken();

	private ConcatToken() {
		super();
	}

	@Override
	public String getFormulaValue() {
		return "&";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		FormulaUtil.confirmType(children);
		// Example: "ab" and "3.0" give "ab3.0".
		String s1 = children[0].toString();
		String s2 = children[1].toString();
		return s1 + s2;
	}

	@Override
	public int getType(ParseNode[] children) {
		return 0;
	}
}
