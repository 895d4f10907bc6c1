/*
 * Returns the largest non-NaN argument value, so 2, NaN and 5 give 5; with no arguments or only
 * NaN ones it returns -Double.MAX_VALUE.
 */
package com.lanrobex.xls.formula.model;

import java.util.List;

public class MaxOperand extends FunctionOperand {
	public MaxOperand(List<Operand> operands){
		super(operands);
	}
	@Override
	public double getV() {
		double max = -Double.MAX_VALUE;
		for(int i = 0; i < this.operands.size(); i++){
			if(!Double.isNaN(this.operands.get(i).getV()) && this.operands.get(i).getV() > max){
				max = this.operands.get(i).getV();
			}
		}
		return max;
	}
}
