/*
 * Pairs a formula's computed display text with the formula itself, plus a type flag that defaults
 * to NUMERIC. getCellTextValue gives the text used for editing: a null formula becomes an empty
 * string, and a missing "=" is added, so "SUM(A1:A3)" yields "=SUM(A1:A3)".
 */
package com.lanrobex.edit.excel03.ui.entity;

public class FormulaCellValue extends CellValue {

	// 显示的内容
	String displayValue = "";

	// 输入的Formula，也就是双击显示的内容
	String formula = "";

	// formula 的类型
	public static final int BOOLEAN = 0;
	public static final int NUMERIC = 1;
	/**
	 * This class only stores and returns the type; nothing else in it reads the value.
	 */
	int formulaType = NUMERIC;

	public FormulaCellValue(String displayString, String formula) {
		super();
		this.displayValue = displayString;
		this.formula = formula;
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

	/** 设置 Formula 类型 */
	public void setFormulaType(int type) {
		formulaType = type;
	}

	/** 获取 Formula 类型 */
	public int getFormulaType() {
		return formulaType;
	}

	@Override
	public String getCellTextValue() {
		if (formula == null)
			return "";
		return formula.startsWith("=") ? formula : ("=" + formula);
	}

}
