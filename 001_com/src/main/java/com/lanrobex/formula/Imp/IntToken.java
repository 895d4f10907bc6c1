/*
 * Integer literal token that prints its value as decimal text with number type 1.
 */
package com.lanrobex.formula.Imp;

public class IntToken extends BaseToken {
	private static final int MIN_VALUE = 0;
	private static final int MAX_VALUE = 65535;
	private int _value;

	public IntToken(int value) {
		isInRange(value);
		_value = value;
	}

	/**
	 * True for 0 through 65535 inclusive; e.g. 65536 and -1 both give false.
	 */
	public static boolean isInRange(int i) {
		return i >= MIN_VALUE && i <= MAX_VALUE;
	}

	@Override
	public String getFormulaValue() {
		return _value + "";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		return getFormulaValue();
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
