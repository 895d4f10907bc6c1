/*
 * The children are evaluated through ParseNode.toString and getType, after FormulaUtil.confirmType
 * has been called on them. The same three branches as ">" apply: mixed type 0 gives "FALSE", two
 * type-0 children compare as strings, and all other children compare as doubles.
 */
package com.lanrobex.formula.Imp;

import com.lanrobex.formula.util.FormulaUtil;

/**
 * Singleton for "<="; results are "TRUE" or "FALSE" (type 2).
 */
public class LessEqualToken extends BaseToken {
	public static LessEqualToken instance = new LessEqualToken();

	private LessEqualToken() {
	}

	@Override
	public String getFormulaValue() {
		return "<=";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		assert (children.length == 2);
		FormulaUtil.confirmType(children);
		String result = "";
		if ((children[0].getType() == 0 && children[1].getType() != 0)
				|| (children[1].getType() == 0 && children[0]
						.getType() != 0)) {
			result = "FALSE";
		} else if (children[0].getType() == 0
				&& children[1].getType() == 0) {
			String child0 = children[0].toString();
			String child1 = children[1].toString();
			// Equal strings count, so "abc" <= "abc" is TRUE; the two compareTo calls amount to a
			// single <= 0 test.
			if (child0.compareTo(child1) == 0 || child0.compareTo(child1) < 0)
				result = "TRUE";
			else
				result = "FALSE";
		} else {
			double child0;
			// TRUE maps to 1.0, so TRUE <= 1 is TRUE.
			if (children[0].getType() == 2)
				child0 = Boolean.parseBoolean(children[0].toString()) ? 1 : 0;
			else
				child0 = Double.parseDouble(children[0].toString());

			double child1;
			if (children[1].getType() == 2)
				child1 = Boolean.parseBoolean(children[1].toString()) ? 1 : 0;
			else
				child1 = Double.parseDouble(children[1].toString());
			if (child0 <= child1)
				result = "TRUE";
			else
				result = "FALSE";
		}
		return result;
	}

	@Override
	public int getType(ParseNode[] children) {
		return 2;
	}
}
