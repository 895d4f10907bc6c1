/*
 * Singleton ">" operator that evaluates a two-child node array into the string "TRUE" or "FALSE".
 * Each child's getType() picks the rule: a type-0 child against any other type gives "FALSE", two
 * type-0 children compare as strings, and anything else compares as doubles.
 */
package com.lanrobex.formula.Imp;

import com.lanrobex.formula.util.FormulaUtil;

public class LargerToken extends BaseToken {
	public static LargerToken instance = new LargerToken();

	private LargerToken() {
	}

	@Override
	public String getFormulaValue() {
		return ">";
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
			// String.compareTo is lexicographic, so "b" > "abc" is TRUE but "9" > "10" is also
			// TRUE.
			if (child0.compareTo(child1) > 0)
				result = "TRUE";
			else
				result = "FALSE";
		} else {
			double child0;
			// A type-2 child becomes 1 only for the text "true" in any case; any other text
			// becomes 0.
			if (children[0].getType() == 2)
				child0 = Boolean.parseBoolean(children[0].toString()) ? 1 : 0;
			else
				child0 = Double.parseDouble(children[0].toString());

			double child1;
			if (children[1].getType() == 2)
				child1 = Boolean.parseBoolean(children[1].toString()) ? 1 : 0;
			else
				child1 = Double.parseDouble(children[1].toString());
			if (child0 > child1)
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
