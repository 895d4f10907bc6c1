/*
 * Holds one sheet's rows, merged regions, pictures and metadata, and owns a Selection created with
 * this sheet as its parent. The row and column insert methods update both the Row list and the
 * SheetMetaInfo counts, which keeps the two in step for the other methods. adjustAfterSelect and
 * adjustAfterLoad grow the sheet until it covers a target corner, then write that corner to static
 * fields on ExcelView. The zoom methods scale the stored sizes in the meta info and in every row.
 */
package com.lanrobex.edit.excel03.ui.entity;

import com.lanrobex.edit.excel03.ui.ExcelView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sheet表
 * 
 */
public class Sheet {
	private String sheetTitle = "";
	private ArrayList<Row> rows = new ArrayList<Row>();
	private ArrayList<CellRangeAddress> cellRangeAddresses = new ArrayList<CellRangeAddress>();
	private SheetMetaInfo sheetMetaInfo = new SheetMetaInfo();
	private ArrayList<Picture> pictures = new ArrayList<Picture>();
	private ArrayList<CustomPicture> customPictures = new ArrayList<CustomPicture>();
	private Selection selection;

	public Sheet(String sheetTitle) {
		this.sheetTitle = sheetTitle;
		this.selection = new Selection(this);
	}

	public void addCustomPicture(CustomPicture picture) {
		customPictures.add(picture);
	}

	public ArrayList<CustomPicture> getCustomPictures() {
		return customPictures;
	}

	public void addPicture(Picture picture) {
		pictures.add(picture);
	}

	public ArrayList<Picture> getPictures() {
		return pictures;
	}

	/**
	 * Inserts at index and shifts later rows down. It creates no cells and leaves the meta-info
	 * row count unchanged; insertRowAfter handles both.
	 */
	public Row createRow(int index) {
		Row row = new Row(this);
		rows.add(index, row);
		return row;
	}

	public Iterator<Row> iterator() {
		return rows.iterator();
	}

	public Row getRowAt(int index) {
		if (index < 0 || index >= rows.size()) {
			throw new RuntimeException("index out of bound");
		}
		return rows.get(index);
	}

	public void addMergedRegion(CellRangeAddress cellRangeAddress) {
		cellRangeAddresses.add(cellRangeAddress);
	}

	public String getSheetTitle() {
		return sheetTitle;
	}

	public void setSheetTitle(String sheetTitle) {
		this.sheetTitle = sheetTitle;
	}

	public Selection getSelection() {
		return selection;
	}

	public void setSelection(Selection selection) {
		this.selection = selection;
	}

	public ArrayList<Row> getRows() {
		return rows;
	}

	public ArrayList<CellRangeAddress> getCellRangeAddresses() {
		return cellRangeAddresses;
	}

	public SheetMetaInfo getSheetMetaInfo() {
		return sheetMetaInfo;
	}

	public void setSheetMetaInfo(SheetMetaInfo sheetMetaInfo) {
		this.sheetMetaInfo = sheetMetaInfo;
	}

	/**
	 * An index equal to the count passes these checks. The row index is then checked again by
	 * getRowAt against the actual row list, and the column index is passed on to the row.
	 */
	public Cell getCell(int rowIndex, int columnIndex) {
		if (rowIndex > this.sheetMetaInfo.getRowNumber()) {
			throw new RuntimeException("Row index out of bound");
		}

		if (columnIndex > this.sheetMetaInfo.getColumnNumber()) {
			throw new RuntimeException("Column index out of bound");
		}
		Row row = this.getRowAt(rowIndex);
		return row.getCellAt(columnIndex);
	}

	/**
	 * Adds a row at index + 1 holding one new cell per current column, then has the meta info
	 * raise its row count and shift stored heights. Passing -1 inserts at the top.
	 */
	public void insertRowAfter(int index) {
		Row row = this.createRow(index + 1);
		int colmnNumber = this.sheetMetaInfo.getColumnNumber();
		for (int i = 0; i < colmnNumber; i++) {
			row.createCell();
		}
		this.sheetMetaInfo.insertRowAfter(index);
	}

	/**
	 * Each existing row gets a new cell at index + 1 before the meta info shifts stored widths and
	 * raises the column count.
	 */
	public void insertColumnAfter(int index) {
		Iterator<Row> iterator = rows.iterator();
		Row tempRow = null;
		while (iterator.hasNext()) {
			tempRow = iterator.next();
			tempRow.createCell(index + 1);
		}
		this.sheetMetaInfo.insertColumnAfter(index);
	}

	public void adjustAfterSelect() {
		int lastRow = this.selection.getLastRow();
		int lastColumn = this.selection.getLastColumn();
		int row = this.sheetMetaInfo.getRowNumber();
		int column = this.sheetMetaInfo.getColumnNumber();
		int i;
		// Grows the sheet until the selection's last row exists. With 20 rows and lastRow 24, rows
		// are inserted after indices 19 through 23, giving 25 rows. Columns are grown the same way
		// below.
		for (i = row; i <= lastRow; i++) {
			this.insertRowAfter(i - 1);
		}
		for (i = column; i <= lastColumn; i++) {
			this.insertColumnAfter(i - 1);
		}
		// These are static fields on ExcelView, shared by every sheet.
		ExcelView.lastActiveX = lastColumn;
		ExcelView.lastActiveY = lastRow;
	}

	public void adjustAfterLoad(int lastActiveX, int lastActiveY) {
		int row = this.sheetMetaInfo.getRowNumber();
		int column = this.sheetMetaInfo.getColumnNumber();
		// The sheet grows to at least 17 columns and 36 rows (indices 16 and 35). It grows further
		// to reach the given last active corner, and further still to reach the last row and
		// column of any picture.
		int lastColumn = 16;
		int lastRow = 35;
		if (lastActiveX > lastColumn)
			lastColumn = lastActiveX;
		if (lastActiveY > lastRow)
			lastRow = lastActiveY;

		Iterator<Picture> iterator = this.pictures.iterator();
		Picture tempPicture;
		while (iterator.hasNext()) {
			tempPicture = iterator.next();
			if (lastColumn < tempPicture.getLastColumn())
				lastColumn = tempPicture.getLastColumn();
			if (lastRow < tempPicture.getLastRow())
				lastRow = tempPicture.getLastRow();
		}

		int i;
		for (i = row; i <= lastRow; i++) {
			this.insertRowAfter(i - 1);
		}
		for (i = column; i <= lastColumn; i++) {
			this.insertColumnAfter(i - 1);
		}
		ExcelView.lastActiveX = lastColumn;
		ExcelView.lastActiveY = lastRow;
	}

	public void adjustAfterZoom(double zoom) {
		// Scales the stored widths and heights, then the shared default sizes in Constants, then
		// each row. adjustZoomAfterExtract does the same steps but leaves the defaults untouched.
		this.sheetMetaInfo.adjustAfterZoom(zoom);
		this.sheetMetaInfo.adjustDefaultAfterZoom(zoom);
		Iterator<Row> iterator = this.rows.iterator();
		while (iterator.hasNext()) {
			iterator.next().adjustAfterZoom(zoom);
		}
	}

	public void adjustZoomAfterExtract(double zoom) {
		this.sheetMetaInfo.adjustAfterZoom(zoom);
		Iterator<Row> iterator = this.rows.iterator();
		while (iterator.hasNext()) {
			iterator.next().adjustAfterZoom(zoom);
		}
	}
}
