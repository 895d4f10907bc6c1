/*
 * Singleton postfix "%" operator for one child. It parses the child to a double, reading a type-2
 * child as 1 or 0, and divides by 100.
 */
package com.lanrobex.formula.Imp;

import com.lanrobex.formula.util.FormulaUtil;

public class PercentToken extends BaseToken {

	public static PercentToken instance = new PercentToken();

	private PercentToken() {
	}

	@Override
	public String getFormulaValue() {
		return "%";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		assert (children.length == 1);
		FormulaUtil.confirmType(children);
		double child0;
		if (children[0].getType() == 2)
			child0 = Boolean.parseBoolean(children[0].toString()) ? 1 : 0;
		else
			child0 = Double.parseDouble(children[0].toString());
		// 50 becomes 0.5, and a TRUE child becomes 0.01.
		child0 = child0 / 100.0;
		String s = String.valueOf(child0);
		return s.toString();
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
