/*
 * Holds a double cell value whose text form comes from String.valueOf, so 3 reads "3.0" and 1e7
 * reads "1.0E7".
 */
package com.lanrobex.edit.excel03.ui.entity;

public class NumericCellValue extends CellValue {
	private double content = 0;

	public NumericCellValue(double content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return "NumericCellValue";
	}

	public double getContent() {
		return content;
	}

	public void setContent(double content) {
		this.content = content;
	}

	@Override
	public String getCellTextValue() {
		return String.valueOf(content);
	}

}
