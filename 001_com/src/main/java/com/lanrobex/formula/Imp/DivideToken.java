/*
 * Shared / operator that converts both operands to doubles, with booleans as 1 or 0. It returns
 * the quotient as text, and its type is always 1.
 */
package com.lanrobex.formula.Imp;

import com.lanrobex.formula.util.FormulaUtil;

public class DivideToken extends BaseToken {
	public static DivideToken instance = new DivideToken();

	private DivideToken() {
		super();
	}

	@Override
	public String getFormulaValue() {
		return "/";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		assert (children.length == 2);
		String s = "";
		FormulaUtil.confirmType(children);
		double d1 = 0, d2 = 0;
		if (children[0].getType() == 2)
			d1 = Boolean.parseBoolean(children[0].toString()) == true ? 1 : 0;
		else {
			// Text that fails to parse is swallowed, and the operand stays at its starting value
			// of 0.
			try {
				d1 = Double.parseDouble(children[0].toString());
			} catch (Exception e) {
			}
		}

		if (children[1].getType() == 2)
			d2 = Boolean.parseBoolean(children[1].toString()) == true ? 1 : 0;
		else {
			try {
				d2 = Double.parseDouble(children[1].toString());
			} catch (Exception e) {
			}
		}
		// Double division does not throw: 1 / 0 yields "Infinity" and 0 / 0 yields "NaN".
		s += (d1 / d2);
		return s;
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
