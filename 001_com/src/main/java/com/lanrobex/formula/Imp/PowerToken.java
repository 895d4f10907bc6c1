package com.lanrobex.formula.Imp;

import com.lanrobex.formula.util.FormulaUtil;

/**
 * Singleton "^" operator that parses both children to doubles, reading type-2 children as 1 or 0,
 * and returns Math.pow of them as text with type 1.
 */
public class PowerToken extends BaseToken {
	public static PowerToken instance = new PowerToken();

	private PowerToken() {
	}

	@Override
	public String getFormulaValue() {
		return "^";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		assert (children.length == 2);
		FormulaUtil.confirmType(children);
		String result = "";
		double child0;
		if (children[0].getType() == 2)
			child0 = Boolean.parseBoolean(children[0].toString()) ? 1 : 0;
		else
			child0 = Double.parseDouble(children[0].toString());

		double child1;
		if (children[1].getType() == 2)
			child1 = Boolean.parseBoolean(children[1].toString()) ? 1 : 0;
		else
			child1 = Double.parseDouble(children[1].toString());
		// Math.pow gives NaN for a negative base with a fractional exponent, so (-8)^0.5 is "NaN",
		// and 0^-1 is "Infinity"; both are returned as text rather than thrown.
		result = result + (Math.pow(child0, child1));
		return result;
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
