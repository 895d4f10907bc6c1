/*
 * Creates sheets by appending them to the inherited list, so a sheet's index follows creation
 * order rather than its id. Resetting replaces the sheet at an index with a new one built from
 * that sheet's title and id.
 */
package com.lanrobex.edit.excel07.ui.entity;

public class XSSFWorkbook extends Workbook {
	public Sheet createSheet(String sheetTitle, int sheetId) {
		Sheet result = new Sheet(sheetTitle, sheetId);
		
		sheets.add(result);
		
		return result;
	}

	public Sheet resetSheet(int index) {
		Sheet newSheet = new Sheet(sheets.get(index).getSheetTitle(), sheets.get(index).getSheetId());
		
		sheets.set(index, newSheet);
		
		return newSheet;
	}
}
