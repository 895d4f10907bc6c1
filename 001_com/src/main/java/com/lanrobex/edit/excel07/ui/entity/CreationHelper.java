/*
 * Factory that builds each CellValue subtype from its raw content; every create method returns a
 * new object.
 */
package com.lanrobex.edit.excel07.ui.entity;

public class CreationHelper {
	public DataFormat createDataFormat(){
		return null;
	}
	public StringCellValue createStringCellValue(String content){
		return new StringCellValue(content);
	}
	public NumericCellValue createNumericCellValue(double content){
		return new NumericCellValue(content);
	}
	public BooleanCellValue createBooleanCellValue(boolean content){
		return new BooleanCellValue(content);
	}
	/**
	 * The second argument becomes the error's actual content; null is stored as an empty string.
	 */
	public ErrorCellValue createErrorCellValue(String displayContent,String orl){
		return new ErrorCellValue(displayContent, orl);
	}
	public FormulaCellValue createFormulaCellValue(String displayValue,String formula){
		return new FormulaCellValue(displayValue, formula);
	}
}
