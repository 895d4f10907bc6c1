/*
 * Holds a two-dimensional array literal and flattens it row by row into "$$$"-terminated segments.
 * Its three flattening variants differ in how they treat booleans and strings. Used as a single
 * value, it yields only its first element, and its type code is 3.
 */
package com.lanrobex.formula.Imp;

public class ArrayToken extends BaseToken {
	/**
	 * Rows may differ in length; each row is walked by its own length.
	 */
	private final Object[][] _arrayValues;

	public ArrayToken(Object[][] arrayValues) {
		this._arrayValues = arrayValues;

	}

	@Override
	public String getFormulaValue() {
		String s = "";
		for (int i = 0; i < _arrayValues.length; i++) {
			for (int j = 0; j < _arrayValues[i].length; j++) {
				if (_arrayValues[i][j] instanceof Boolean) {
					// Example: {{TRUE, 2}} flattens to "1$$$2$$$".
					if ((boolean) (Boolean) _arrayValues[i][j]) {
						s += "1$$$";
					} else {
						s += "0$$$";
					}
				} else {
					s += _arrayValues[i][j] + "$$$";
				}
			}
		}
		return s;
	}

	/**
	 * Booleans keep their own text here, so TRUE adds "true$$$".
	 */
	public String getFormulaValueForCount() {
		String s = "";
		for (int i = 0; i < _arrayValues.length; i++) {
			for (int j = 0; j < _arrayValues[i].length; j++) {
				s += _arrayValues[i][j] + "$$$";
			}
		}
		return s;
	}

	public String getFormulaValueForAND() {
		String s = "";
		for (int i = 0; i < _arrayValues.length; i++) {
			for (int j = 0; j < _arrayValues[i].length; j++) {
				if (_arrayValues[i][j] instanceof Boolean) {
					if ((boolean) (Boolean) _arrayValues[i][j]) {
						s += "1$$$";
					} else {
						s += "0$$$";
					}
				} else if (_arrayValues[i][j] instanceof String) {
					// String elements are left out, so AND sees only numbers and booleans.
					continue;
				} else {
					s += _arrayValues[i][j] + "$$$";
				}
			}
		}
		return s;
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		assert (children == null);
		// Throws if the array or its first row is empty.
		return _arrayValues[0][0].toString();
	}

	@Override
	public int getType(ParseNode[] children) {
		assert (null == children);
		return 3;
	}

}
