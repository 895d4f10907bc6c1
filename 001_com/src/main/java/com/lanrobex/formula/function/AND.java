/*
 * Folds each argument's truth into one flag that starts true, so AND() or an AND with only missing
 * arguments gives TRUE.
 */
package com.lanrobex.formula.function;

import com.lanrobex.formula.Imp.AbstractFunctionToken;
import com.lanrobex.formula.Imp.ParseNode;
import com.lanrobex.formula.Imp.AreaReferenceToken;
import com.lanrobex.formula.Imp.MissArgumentToken;
import com.lanrobex.formula.constant.Constants;

/**
 * AND(...): TRUE when every argument is true; an area gives the values of its cells.
 */
public class AND extends AbstractFunctionToken {
	public static AND instance = new AND();

	private AND() {
	}

	@Override
	public String getFormulaValue() {
		return "AND";
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		boolean result = true;
		for (ParseNode child : children) {
			if (child.getRoot() instanceof AreaReferenceToken) {
				String values = ((AreaReferenceToken) child.getRoot()).getFormulaValueForAND();
				for (String value : values.split(Constants.REGULARSEPARATOR)) {
					// Empty pieces are skipped, because Arguments.truth would fail to parse them
					// as numbers.
					if (value.length() > 0)
						result &= Arguments.truth(value);
				}
			} else if (!(child.getRoot() instanceof MissArgumentToken)) {
				// &= keeps going after a false, so a later argument that is neither boolean nor
				// number still throws.
				result &= Arguments.truth(child.toString());
			}
		}
		return result ? "TRUE" : "FALSE";
	}

	@Override
	public int getType(ParseNode[] children) {
		return 2;
	}
}
