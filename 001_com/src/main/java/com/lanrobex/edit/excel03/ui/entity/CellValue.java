/*
 * Base type for cell values, whose default text form is an empty string.
 */
package com.lanrobex.edit.excel03.ui.entity;

public class CellValue {
	
	public CellValue(){}

	public String getCellTextValue() {
		return "";
	}
}
