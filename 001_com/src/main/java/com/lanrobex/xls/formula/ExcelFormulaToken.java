/*
 * Holds one token's text, type and subtype in public fields that stay mutable; the sign pass in
 * ExcelFormula changes type in place.
 */
package com.lanrobex.xls.formula;

import com.lanrobex.xls.formula.util.ExcelFormulaTokenSubtype;
import com.lanrobex.xls.formula.util.ExcelFormulaTokenType;

/**
 * One token of a formula: its text, its type and its subtype.
 */
public class ExcelFormulaToken {
	public String value;
	public ExcelFormulaTokenType type;
	public ExcelFormulaTokenSubtype subtype;

	public ExcelFormulaToken(String value, ExcelFormulaTokenType type,
			ExcelFormulaTokenSubtype subtype) {
		this.value = value;
		this.type = type;
		this.subtype = subtype;
	}

	public ExcelFormulaToken(String value, ExcelFormulaTokenType type) {
		// Tokens without a subtype, such as argument separators, get Nothing rather than null.
		this(value, type, ExcelFormulaTokenSubtype.Nothing);
	}
}
