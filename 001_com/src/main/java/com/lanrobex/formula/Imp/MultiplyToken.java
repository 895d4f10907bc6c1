/*
 * Singleton "*" operator that parses both children to doubles, reading type-2 children as 1 or 0,
 * and returns their product as text with type 1.
 */
package com.lanrobex.formula.Imp;

import com.lanrobex.formula.util.FormulaUtil;

public class MultiplyToken extends BaseToken {
	public static MultiplyToken instance = new MultiplyToken();

	private MultiplyToken() {
	}

	@Override
	public String getFormulaValue() {
		return "*";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		assert (children.length == 2);
		FormulaUtil.confirmType(children);
		String result = "";
		double child0;
		// Non-numeric text makes Double.parseDouble throw; ParseNode.toString of this node then
		// yields "#ERROR".
		if (children[0].getType() == 2)
			child0 = Boolean.parseBoolean(children[0].toString()) ? 1 : 0;
		else
			child0 = Double.parseDouble(children[0].toString());

		double child1;
		if (children[1].getType() == 2)
			child1 = Boolean.parseBoolean(children[1].toString()) ? 1 : 0;
		else
			child1 = Double.parseDouble(children[1].toString());
		// Appending to "" gives Java's double text, so 2 * 3 yields "6.0".
		result = result + (child0 * child1);
		return result;
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
