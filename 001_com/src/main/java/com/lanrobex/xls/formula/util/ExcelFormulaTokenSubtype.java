/*
 * Finer categories a formula token can carry beside its type.
 */
package com.lanrobex.xls.formula.util;

public enum ExcelFormulaTokenSubtype {

	Nothing,
	Start,
	Stop,
	Text,
	Number,
	Logical,
	Error,
	Range,
	Math,
	Concatenation,
	Intersection,
	Union
}
