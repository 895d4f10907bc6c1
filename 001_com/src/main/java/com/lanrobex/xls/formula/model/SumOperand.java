/*
 * Adds the non-NaN values of its arguments, so 2, NaN and 4 give 6; an empty argument list gives
 * 0.
 */
package com.lanrobex.xls.formula.model;

import java.util.List;

public class SumOperand extends FunctionOperand {

	public SumOperand(List<Operand> operands){
		super(operands);
	}
	@Override
	public double getV() {
		int j = 0;
		double sum = 0;
		for(int i = 0; i < this.operands.size(); i++){
			if(!Double.isNaN(this.operands.get(i).getV())){
				sum += this.operands.get(i).getV();
				j++;
			}
		}
		return sum;
	}
}
