/*
 * Shared error token whose value is null in both forms and whose type code is 0.
 */
package com.lanrobex.formula.Imp;

public class ErrorToken extends BaseToken {
	public static ErrorToken instance = new ErrorToken();

	private ErrorToken() {
		super();
	}

	@Override
	public String getFormulaValue() {
		return null;
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		return null;
	}

	@Override
	public int getType(ParseNode[] children) {
		return 0;
	}
}
