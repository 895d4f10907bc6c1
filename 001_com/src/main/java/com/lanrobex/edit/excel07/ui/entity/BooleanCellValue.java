/*
 * Wraps a boolean as a cell value whose text form is "true" or "false"; toString returns only a
 * class label.
 */
package com.lanrobex.edit.excel07.ui.entity;

public class BooleanCellValue extends CellValue{
	private boolean content = true;
	public BooleanCellValue(boolean value) {
		content = value;
	}
	public String toString(){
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
