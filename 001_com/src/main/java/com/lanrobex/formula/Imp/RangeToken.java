package com.lanrobex.formula.Imp;

/**
 * Singleton ":" token whose evaluation yields null and whose type is 0, whatever children it has.
 */
public class RangeToken extends BaseToken {
	public static RangeToken instance = new RangeToken();

	private RangeToken() {
	}

	@Override
	public String getFormulaValue() {
		return ":";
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
