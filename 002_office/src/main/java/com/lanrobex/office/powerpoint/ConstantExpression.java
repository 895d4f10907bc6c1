package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * A numeric constant value used in a formula expression
 */
public class ConstantExpression extends Expression
{
	private double value;
	public ConstantExpression(double value)
	{
		this.value=value;
	}
	public double evaluate(Map values)
	{
		return value;
	}
	public String toString()
	{
		return String.valueOf(value);
	}

}
