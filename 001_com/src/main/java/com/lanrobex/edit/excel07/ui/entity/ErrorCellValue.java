/*
 * Holds an error cell's display text together with its underlying content. Its text form presents
 * that content as a formula.
 */
package com.lanrobex.edit.excel07.ui.entity;

public class ErrorCellValue extends CellValue{
	private String displayContent="";
	private String actualContent ="";
	
	public ErrorCellValue(String displayInfo,String content){
		displayContent = displayInfo;
		// Null content is stored as an empty string, which getCellTextValue then turns into "=".
		actualContent  = (content == null)?"":content;
	}
	public String getDisplayContent() {
		return displayContent;
	}
	public void setDisplayContent(String displayContent) {
		this.displayContent = displayContent;
	}
	public String getActualContent() {
		return actualContent;
	}
	public void setActualContent(String actualContent) {
		this.actualContent = actualContent;
	}
	@Override
	public String getCellTextValue() {
		// Adds a leading "=" only when it is absent: "A1/0" becomes "=A1/0", while "=A1/0" is kept
		// as is.
		if(!actualContent.startsWith("=")){
			return "=" + actualContent;
		}else {
			return actualContent;
		}
	}
}
