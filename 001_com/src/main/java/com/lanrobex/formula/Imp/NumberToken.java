/*
 * Leaf token holding a double literal. Its text is Java's double form, so new NumberToken("5")
 * prints "5.0"; any children it is given are ignored.
 */
package com.lanrobex.formula.Imp;

public class NumberToken extends BaseToken {
	private double _value;

	public NumberToken(String value) {
		// Non-numeric text throws NumberFormatException when the token is built.
		this(Double.parseDouble(value));
	}

	public NumberToken(double value) {
		_value = value;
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
