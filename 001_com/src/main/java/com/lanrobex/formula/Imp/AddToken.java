/*
 * Binary + operator held as one shared instance. When either operand is text (type 0), it joins
 * the two operand strings. Otherwise it adds them as doubles, counting a boolean as 1 or 0.
 */
package com.lanrobex.formula.Imp;

import com.lanrobex.formula.util.FormulaUtil;

public class AddToken extends BaseToken {
	public static AddToken instance = new AddToken();

	private AddToken() {
		super();
	}

	@Override
	public String getFormulaValue() {
		return "+";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		String s = "";
		int restype = getType(children);
		FormulaUtil.confirmType(children);
		if (restype == 0) {
			s += children[0].toString() + children[1].toString();
		} else {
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
			// Example: children "true" (type 2) and "2.5" (type 1) become 1.0 + 2.5, so the result
			// is "3.5".
			s += (d1 + d2);
		}
		return s;
	}

	@Override
	public int getType(ParseNode[] children) {
		assert (children.length == 2);
		// Text (0) wins over number (1), and the boolean type 2 results only when both operands
		// are boolean.
		return (children[0].getType() == 0 || children[1].getType() == 0) ? 0
				: (children[0].getType() == 1 || children[1].getType() == 1) ? 1
						: 2;
	}
}
