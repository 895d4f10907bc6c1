package com.lanrobex.edit.excel03.ui.entity;

public class CreationHelper {

	/**
	 * Always returns null.
	 */
	public DataFormat createDataFormat() {
		return null;
	}

	public StringCellValue createStringCellValue(String content) {
		StringCellValue cell = new StringCellValue(content);
		return cell;
	}

	public NumericCellValue createNumericCellValue(double content) {
		NumericCellValue cell = new NumericCellValue(content);
		return cell;
	}

	public BooleanCellValue createBooleanCellValue(boolean content) {
		BooleanCellValue cell = new BooleanCellValue(content);
		return cell;
	}
	
	/**
	 * The first argument is the display text and the second is the actual content, in the
	 * constructor's order.
	 */
	public ErrorCellValue createErrorCellValue(String content,String content2){
		ErrorCellValue cell = new ErrorCellValue(content,content2);
		return cell;
	}
	
	/**
	 * The first argument is the displayed value and the second is the formula, in the
	 * constructor's order.
	 */
	public FormulaCellValue createFormulaCellValue(String content,String content2){
		FormulaCellValue cell=new FormulaCellValue(content, content2);
		return cell;
	}
}
