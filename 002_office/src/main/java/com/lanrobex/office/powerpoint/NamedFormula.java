package com.lanrobex.office.powerpoint;

/**
 * A guide or adjustment formula used in shape definitions.
 */
class NamedFormula
{
	String name;
	Expression formula;
	public NamedFormula(String name, Expression formula)
	{
		super();
		this.name = name;
		this.formula = formula;
	}
}
