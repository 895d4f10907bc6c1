package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * An expression that calculates the max of two values
 */
public class MaxExpression extends Expression
{
	private Evaluable first, second;
	public MaxExpression(Evaluable first, Evaluable second)
	{
		this.first=first;
		this.second=second;
	}
	public double evaluate(Map values)
	{
		return Math.max(first.evaluate(values), second.evaluate(values));
	}
	public String toString()
	{
		return "max("+first+","+second+")";
	}

}
