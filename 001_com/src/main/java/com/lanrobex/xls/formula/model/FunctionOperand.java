/*
 * Base for function operands; it holds the argument list that the subclasses read in getV.
 */
package com.lanrobex.xls.formula.model;

import java.util.List;

public abstract class FunctionOperand implements Operand {
	List<Operand> operands;
	public FunctionOperand(){
	}
	public FunctionOperand(List<Operand> operands){
		this.operands = operands;
	}
}
