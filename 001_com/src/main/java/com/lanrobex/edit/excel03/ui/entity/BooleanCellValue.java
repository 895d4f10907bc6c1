/*
 * Holds a boolean cell value and gives its text form through String.valueOf, which yields "true"
 * or "false".
 */
package com.lanrobex.edit.excel03.ui.entity;

public class BooleanCellValue extends CellValue {
	private boolean content = true;

	public BooleanCellValue(boolean content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return "BooleanCellValue";
	}

	public boolean isContent() {
		return content;
	}

	public void setContent(boolean content) {
		this.content = content;
	}

	@Override
	public String getCellTextValue() {
		return String.valueOf(content);
	}
}
