/*
 * Shared = comparison that returns the text "TRUE" or "FALSE" with boolean type 2. Text is
 * compared as strings, while numbers and booleans are compared as doubles.
 */
package com.lanrobex.formula.Imp;

import com.lanrobex.formula.util.FormulaUtil;

public class EqualToken extends BaseToken {
	public static EqualToken instance = new EqualToken();

	private EqualToken() {
		super();
	}

	@Override
	public String getFormulaValue() {
		return "=";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		assert (children.length == 2);
		FormulaUtil.confirmType(children);
		String result;
		// Text compared with a non-text value is never equal, in either order.
		if (children[0].getType() == 0 && children[1].getType() != 0
				|| children[1].getType() == 0 && children[0].getType() != 0) {
			result = "FALSE";
		} else if (children[0].getType() == 0 && children[1].getType() == 0) {
			String s1 = children[0].toString();
			String s2 = children[1].toString();
			// String comparison is exact and case-sensitive.
			if (s1.compareTo(s2) == 0) {
				result = "TRUE";
			} else {
				result = "FALSE";
			}
		} else {
			// Numbers and booleans compare numerically, so TRUE equals 1: "true" becomes 1.0 and
			// "1" parses to 1.0.
			double d1, d2;
			if (children[0].getType() == 2)
				d1 = Boolean.parseBoolean(children[0].toString()) == true ? 1
						: 0;
			else
				d1 = Double.parseDouble(children[0].toString());
			if (children[1].getType() == 2)
				d2 = Boolean.parseBoolean(children[1].toString()) == true ? 1
						: 0;
			else
				d2 = Double.parseDouble(children[1].toString());
			if (d1 == d2) {
				result = "TRUE";
			} else {
				result = "FALSE";
			}
		}
		return result;
	}

	@Override
	public int getType(ParseNode[] children) {
		return 2;
	}

}
