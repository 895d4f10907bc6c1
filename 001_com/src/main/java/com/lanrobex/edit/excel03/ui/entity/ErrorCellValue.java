/*
 * Keeps an error cell's shown text apart from its underlying content. The text form used for
 * editing is the actual content with "=" added in front unless it already starts with one. For
 * example, "A1/0" becomes "=A1/0", while "=A1/0" is returned unchanged.
 */
package com.lanrobex.edit.excel03.ui.entity;

public class ErrorCellValue extends CellValue {
	private String displayContent = "";
	private String actualContent = "";

	public ErrorCellValue(String displayContent, String actualContent) {
		super();
		this.displayContent = displayContent;
		this.actualContent = actualContent;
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
		if (actualContent.startsWith("=")) {
			return actualContent;
		} else {
			return "=" + actualContent;
		}
	}
}
