/*
 * Returns the square root of the operand's value; as with Math.sqrt, a negative value gives NaN
 * rather than an error.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

public class SqrtFormula extends Expression{
	private Evaluable operand;
	public SqrtFormula(final Evaluable operand) {
		
		this.operand=operand;
	}
	@Override
	public double evaluate(final Map values) {
		return Math.sqrt(operand.evaluate(values));
	}
	@Override
	public String toString(){
		return "sqrt("+operand+")";
	}
	
}
