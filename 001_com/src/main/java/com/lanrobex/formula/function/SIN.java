/*
 * Takes the sine in radians of one argument. An area is a special case read through its
 * SIN-specific value string, and only the piece before the first separator is used.
 */
package com.lanrobex.formula.function;

import com.lanrobex.formula.Imp.AbstractFunctionToken;
import com.lanrobex.formula.Imp.ParseNode;
import com.lanrobex.formula.Imp.AreaReferenceToken;
import com.lanrobex.formula.constant.Constants;

/**
 * SIN(x): the sine of one number, in radians; an area gives its first cell.
 */
public class SIN extends AbstractFunctionToken {
	public static SIN instance = new SIN();

	private SIN() {
	}

	@Override
	public String getFormulaValue() {
		return "SIN";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		if (children.length == 1 && children[0].getRoot() instanceof AreaReferenceToken) {
			String first = ((AreaReferenceToken) children[0].getRoot()).getFormulaValueForSIN()
					.split(Constants.REGULARSEPARATOR)[0];
			// An empty or text first piece makes parseDouble throw; it is not skipped the way
			// Arguments.numbers would skip it.
			return String.valueOf(Math.sin(Double.parseDouble(first)));
		}
		return String.valueOf(Math.sin(Arguments.single(children)));
	}

	@Override
	public int getType(ParseNode[] children) {
		return 1;
	}
}
