/*
 * Returns the smallest non-NaN argument value, so 2, NaN and 5 give 2; with no arguments or only
 * NaN ones it returns Double.MAX_VALUE.
 */
package com.lanrobex.xls.formula.model;

import java.util.List;

public class MinOperand extends FunctionOperand{
	public MinOperand(List<Operand> operands){
		super(operands);
	}

	@Override
	public double getV() {
		double min = Double.MAX_VALUE;
		for(int i = 0; i < this.operands.size(); i++){
			if(!Double.isNaN(this.operands.get(i).getV()) && this.operands.get(i).getV() < min){
				min = this.operands.get(i).getV();
			}
		}
		return min;
	}
}
