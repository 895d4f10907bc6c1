/*
 * Operand holding a fixed number that getV returns unchanged.
 */
package com.lanrobex.xls.formula.model;

public class NumberOperand implements Operand {
	private double value;
	public NumberOperand(double v){
		this.value = v;
	}
	@Override
	public double getV() {
		return this.value;
	}
}
