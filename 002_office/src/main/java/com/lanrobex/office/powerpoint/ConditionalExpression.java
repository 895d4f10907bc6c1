package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * An expression that selects one of two values by applying a condition over a third
 */
public class ConditionalExpression extends Expression
{
	private Evaluable condition, trueValue, falseValue;
	public ConditionalExpression(Evaluable condition, Evaluable trueValue, Evaluable falseValue)
	{
		this.condition=condition;
		this.trueValue=trueValue;
		this.falseValue=falseValue;
	}
	public double evaluate(Map values)
	{
		return condition.evaluate(values) >0 ? trueValue.evaluate(values) : falseValue.evaluate(values);
	}
	public String toString()
	{
		return condition+">0?"+trueValue+":"+falseValue;
	}

}
