package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * An expression that calculates the min of two values
 */
public class MinExpression extends Expression
{
	private Evaluable first, second;
	public MinExpression(Evaluable first, Evaluable second)
	{
		this.first=first;
		this.second=second;
	}
	public double evaluate(Map values)
	{
		return Math.min(first.evaluate(values), second.evaluate(values));
	}
	public String toString()
	{
		return "min("+first+","+second+")";
	}
}
