/*
 * Single-character operator token; Calculator acts on (, ), +, -, *, / and on ';' as the end
 * marker.
 */
package com.lanrobex.xls.formula.model;

public class Operator implements OperToken {
	private char oper;

	public char getOper() {
		return this.oper;
	}

	public Operator(char _oper) {
		this.oper = _oper;
	}

}
