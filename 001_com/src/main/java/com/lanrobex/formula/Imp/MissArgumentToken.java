/*
 * Singleton for an absent argument: it has no formula text, evaluates to null whatever children it
 * has, and reports type 0.
 */
package com.lanrobex.formula.Imp;

public class MissArgumentToken extends BaseToken {
	public static MissArgumentToken instance = new MissArgumentToken();

	private MissArgumentToken() {

	}

	@Override
	public String getFormulaValue() {
		return null;
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		return null;
	}

	@Override
	public int getType(ParseNode[] children) {
		return 0;
	}
}
