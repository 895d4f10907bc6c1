/*
 * Holds a formula together with its precomputed display string and a result-type code. Its text
 * form is the formula with a leading "=".
 */
package com.lanrobex.edit.excel07.ui.entity;

public class FormulaCellValue extends CellValue {
	String displayValue = "";
	String formula = "";
	public static final int BOOLEAN = 0;
	public static final int NUMERIC = 1;
	public static final int STRING = 2;
	
	/**
	 * The result type stays NUMERIC until setFormulaType is given BOOLEAN, NUMERIC or STRING.
	 */
	int formulaType = NUMERIC;

	public FormulaCellValue(String displayString, String f) {
		this.displayValue = displayString;
		this.formula = f;
	}

	public String getDisplayValue() {
		return displayValue;
	}

	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public void setFormulaType(int formulaType) {
		this.formulaType = formulaType;
	}

	public int getFormulaType() {
		return formulaType;
	}

	@Override
	public String getCellTextValue() {
		// Prefixes "=" only when it is missing, so "SUM(A1:A3)" yields "=SUM(A1:A3)". The display
		// value plays no part in the text form.
		return formula.startsWith("=") ? formula : "=" + formula;
	}
}
