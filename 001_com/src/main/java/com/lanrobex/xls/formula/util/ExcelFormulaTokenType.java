/*
 * Broad roles a formula token can take, from operand to whitespace.
 */
package com.lanrobex.xls.formula.util;

public enum ExcelFormulaTokenType {

	Noop,
	Operand,
	Function,
	Subexpression,
	Argument,
	OperatorPrefix,
	OperatorInfix,
	OperatorPostfix,
	Whitespace,
	Unknown
}
