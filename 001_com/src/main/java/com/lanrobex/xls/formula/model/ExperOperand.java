/*
 * Wraps a sub-expression token list and evaluates it with a new Calculator on the first getV, then
 * returns the value cached in value.
 */
package com.lanrobex.xls.formula.model;

import java.util.List;

public class ExperOperand implements Operand{
	Double value = null;
	List<OperToken> operTokens;
	
	public ExperOperand(List<OperToken> operTokens){
		this.operTokens = operTokens;
	}

	@Override
	public double getV() {
		if(this.value == null){
			Calculator calculator = new Calculator(operTokens);
			this.value = calculator.calculator();
		}
		return this.value;
	}
}
