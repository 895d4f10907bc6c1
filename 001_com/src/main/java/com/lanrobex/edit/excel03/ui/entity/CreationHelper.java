/*
 * Factory for the cell value types, where each method wraps the matching constructor. The
 * two-string methods pass display text first, then the formula or actual content. createDataFormat
 * returns null.
 */
package com.lanrobex.edit.excel03.ui.entity;

public class CreationHelper {

	public DataFormat createDataFormat() {
		return null;
	}

	public StringCellValue createStringCellValue(String content) {
		return new StringCellValue(content);
	}

	public NumericCellValue createNumericCellValue(double content) {
		return new NumericCellValue(content);
	}

	public BooleanCellValue createBooleanCellValue(boolean content) {
		return new BooleanCellValue(content);
	}
	
	public ErrorCellValue createErrorCellValue(String content,String content2){
		return new ErrorCellValue(content,content2);
	}
	
	public FormulaCellValue createFormulaCellValue(String content,String content2){
		return new FormulaCellValue(content, content2);
	}
}
