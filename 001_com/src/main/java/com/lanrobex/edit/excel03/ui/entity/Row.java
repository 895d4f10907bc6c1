package com.lanrobex.edit.excel03.ui.entity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One row of a sheet: its cells in column order. Its index and height come from its sheet.
 */
public class Row {
	private Sheet parentSheet;
	private ArrayList<Cell> cells = new ArrayList<Cell>();

	public Row(Sheet parentSheet) {
		this.parentSheet = parentSheet;
	}

	/** Adds a cell at the end of the row. */
	public Cell createCell() {
		Cell cell = new Cell(this);
		cells.add(cell);
		return cell;
	}

	/** Inserts a cell at index; later cells move one column right. */
	public Cell createCell(int index) {
		Cell cell = new Cell(this);
		cells.add(index, cell);
		return cell;
	}

	public Cell getCellAt(int index) {
		if (index < 0 || index >= cells.size()) {
			throw new RuntimeException("index out of bound");
		}
		return cells.get(index);
	}

	public int getRowIndex() {
		return parentSheet.getRows().indexOf(this);
	}

	public int getHeight() {
		return parentSheet.getSheetMetaInfo().getRowHeight(getRowIndex());
	}

	public void adjustAfterZoom(double zoom) {
		Iterator<Cell> iterator = cells.iterator();
		while (iterator.hasNext()) {
			iterator.next().adjustAfterZoom(zoom);
		}
	}

	public ArrayList<Cell> getCells() {
		return cells;
	}

	public Sheet getParentSheet() {
		return parentSheet;
	}
}
