package com.lanrobex.formula.Imp;

import com.lanrobex.formula.util.FormulaUtil;

/**
 * Singleton "-" operator that parses both children to doubles, reading type-2 children as 1 or 0,
 * and returns their difference as text.
 */
public class SubtractToken extends BaseToken {
	public static SubtractToken instance = new SubtractToken();

	private SubtractToken() {
	}

	@Override
	public String getFormulaValue() {
		return "-";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		String result = "";
		// No length assert is made here; a missing second child makes children[1] throw, and
		// ParseNode.toString turns that into "#ERROR".
		FormulaUtil.confirmType(children);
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
		// 5 - TRUE gives "4.0".
		result = result + (child0 - child1);
		return result;
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
