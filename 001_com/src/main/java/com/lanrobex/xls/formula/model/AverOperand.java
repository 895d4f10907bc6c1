/*
 * Averages the values of its argument operands, skipping NaN ones: with 2, NaN and 4 it returns 6
 * / 2 = 3, and with no usable argument it returns 0.
 */
package com.lanrobex.xls.formula.model;

import java.util.List;

public class AverOperand extends FunctionOperand{
	public AverOperand(List<Operand> operands){
		super(operands);
	}

	@Override
	public double getV() {
		int j = 0;
		double aver = 0;
		for(int i = 0; i < this.operands.size(); i++){
			if(!Double.isNaN(this.operands.get(i).getV())){
				aver += this.operands.get(i).getV();
				j++;
			}
		}
		if(j != 0){
			aver /= (double)j;
		}
		return aver;
	}
}
