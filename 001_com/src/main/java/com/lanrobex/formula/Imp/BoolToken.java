/*
 * Boolean literal token with two shared instances handed out by valueOf. Its value prints as
 * "true" or "false", and its type code is always 2.
 */
package com.lanrobex.formula.Imp;

public class BoolToken extends BaseToken {
	private static final BoolToken FALSE = new BoolToken(false);
	private static final BoolToken TRUE = new BoolToken(true);
	private final boolean _value;

	private BoolToken(boolean b) {
		_value = b;

	}

	public static BoolToken valueOf(boolean b) {
		return b ? TRUE : FALSE;
	}

	@Override
	public String getFormulaValue() {
		return _value + "";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		// A literal takes no operands: a non-empty children array raises a RuntimeException, while
		// null or an empty array is accepted.
		if (children != null && children.length > 0) {
			throw new RuntimeException();
		}
		return getFormulaValue();
	}

	@Override
	public int getType(ParseNode[] children) {
		return 2;
	}
}
