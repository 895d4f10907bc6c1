/*
 * Wraps a double as a cell value. Its text form comes from String.valueOf, so 3 becomes "3.0".
 */
package com.lanrobex.edit.excel07.ui.entity;

public class NumericCellValue extends CellValue{
	private double content=0.0d;
	
	public NumericCellValue(double value){
		this.content = value;
	}
	public String toString(){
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
