/*
 * A formula node that computes augend + addend - subtrahend, with each operand evaluated against
 * the same name-to-value map.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * An expression that adds and subtracts some terms.
 */
public class AddSubtractExpression extends Expression
{
	private Evaluable augend, addend, subtrahend;
	public AddSubtractExpression(Evaluable augend, Evaluable addend, Evaluable subtrahend)
	{
		this.augend=augend;
		this.addend=addend;
		this.subtrahend=subtrahend;
	}
	public double evaluate(Map values)
	{
		// All three operands are evaluated on every call; with 5, 3 and 2 the result is 5+3-2 = 6.
		return augend.evaluate(values)+addend.evaluate(values)-subtrahend.evaluate(values);
	}
	public String toString()
	{
		return augend+"+"+addend+"-"+subtrahend;
	}

}
