package com.lanrobex.edit.excel07.ui.entity;

/**
 * A merged region of one sheet. It is built from one-based rows and columns, as a reference
 * such as "B2:C4" names them, and keeps them zero-based, as the sheet counts them.
 */
public class CellRangeAddress {
	private int firstRow;
	private int lastRow;
	private int firstColumn;
	private int lastColumn;
	private Sheet sheet;

	public CellRangeAddress(int firstRow, int lastRow, int firstColumn, int lastColumn) {
		this.firstRow = firstRow - 1;
		this.lastRow = lastRow - 1;
		this.firstColumn = firstColumn - 1;
		this.lastColumn = lastColumn - 1;
	}

	/** The region shows the style and the value of its top-left cell. */
	public CellStyle getCellStyle() {
		return sheet.getCell(firstRow, firstColumn).getCellStyle();
	}

	public CellValue getCellValue() {
		return sheet.getCell(firstRow, firstColumn).getCellValue();
	}

	public int getWidth() {
		int width = 0;
		for (int column = firstColumn; column <= lastColumn; column++) {
			width += sheet.getSheetMetaInfo().getColumnWidth(column);
		}
		return width;
	}

	public int getHeight() {
		int height = 0;
		for (int row = firstRow; row <= lastRow; row++) {
			height += sheet.getSheetMetaInfo().getRowHeight(row);
		}
		return height;
	}

	public Sheet getSheet() {
		return sheet;
	}

	public void setSheet(Sheet sheet) {
		this.sheet = sheet;
	}

	public int getFirstRow() {
		return firstRow;
	}

	public int getLastRow() {
		return lastRow;
	}

	public int getFirstColumn() {
		return firstColumn;
	}

	public int getLastColumn() {
		return lastColumn;
	}
}
