/*
 * Holds one row of the transformed sheet: its number, the column span, a row-level xf index and
 * height, its cells in list order, and a link to the owning SheetTransform.
 */
package com.lanrobex.xls.model.transform;

import java.util.ArrayList;

public class RowTransform {
	private int rowNumber;
	private int columnMin;
	private int columnMax;
	private int xfIndexOfRow;
	private int rowHeight;

	/**
	 * Set separately from the sheet's row list, and the two links are not kept in step here.
	 */
	private SheetTransform parentSheetTransform;
	/**
	 * Starts empty rather than null; setCellTransforms swaps in the caller's list itself, and
	 * nothing here sets each cell's parent row.
	 */
	private ArrayList<CellTransform> cellTransforms = new ArrayList<CellTransform>();

	public ArrayList<CellTransform> getCellTransforms() {
		return cellTransforms;
	}

	public void setCellTransforms(ArrayList<CellTransform> cellTransforms) {
		this.cellTransforms = cellTransforms;
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	public int getColumnMin() {
		return columnMin;
	}

	public void setColumnMin(int columnMin) {
		this.columnMin = columnMin;
	}

	public int getColumnMax() {
		return columnMax;
	}

	public void setColumnMax(int columnMax) {
		this.columnMax = columnMax;
	}

	public int getXfIndexOfRow() {
		return xfIndexOfRow;
	}

	public void setXfIndexOfRow(int xfIndexOfRow) {
		this.xfIndexOfRow = xfIndexOfRow;
	}

	public int getRowHeight() {
		return rowHeight;
	}

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}

	public SheetTransform getParentSheetTransform() {
		return parentSheetTransform;
	}

	public void setParentSheetTransform(SheetTransform parentSheetTransform) {
		this.parentSheetTransform = parentSheetTransform;
	}

}
