package com.lanrobex.edit.excel07.ui.entity;

/**
 * Factory for cell values; each create call returns a new instance.
 */
public class CreationHelper {
	public DataFormat createDataFormat(){
		return null;
	}
	public StringCellValue createStringCellValue(String content){
		StringCellValue value = new StringCellValue(content);
		return value;
	}
	public NumericCellValue createNumericCellValue(double content){
		NumericCellValue value = new NumericCellValue(content);
		return value;
	}
	public BooleanCellValue createBooleanCellValue(boolean content){
		BooleanCellValue value = new BooleanCellValue(content);
		return value;
	}
	/**
	 * The second argument becomes the error's actual content, and null is stored as empty.
	 */
	public ErrorCellValue createErrorCellValue(String displayContent,String orl){
		ErrorCellValue errorCellValue = new ErrorCellValue(displayContent, orl);
		return errorCellValue;
	}
	public FormulaCellValue createFormulaCellValue(String displayValue,String formula){
		FormulaCellValue value = new FormulaCellValue(displayValue, formula);
		return value;
	}
}
