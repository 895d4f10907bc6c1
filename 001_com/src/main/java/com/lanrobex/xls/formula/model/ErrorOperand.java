/*
 * Operand whose getV always throws ExcelException code 1, which aborts any calculation that reads
 * it.
 */
package com.lanrobex.xls.formula.model;

import com.lanrobex.xls.formula.util.ExcelException;

public class ErrorOperand implements Operand {
	private String error;
	
	public ErrorOperand(String error){
		this.error = error;
	}

	@Override
	public double getV() {
		throw new ExcelException(1,"error cell!");
	}
}
