/*
 * One table row: an ordered cell list and its parent table, used to index cells and build location
 * paths.
 */
package com.lanrobex.edit.word.rendering.entity;

import java.util.ArrayList;
import java.util.Iterator;

public class TableRow {

	private final ArrayList<TableCell> cells = new ArrayList<TableCell>();

	/**
	 * 所在表格
	 */
	private Table parentTable;

	/**
	 * The constructor only records the table; getIndex stays -1 until the row is passed to
	 * Table.addRow.
	 */
	public TableRow(Table parentTable) {
		super();
		this.parentTable = parentTable;
	}

	public void addTableCell(TableCell tableCell) {
		cells.add(tableCell);
	}

	public TableCell cellAt(int index) {
		return cells.get(index);
	}

	public Iterator<TableCell> cellIterator() {
		return cells.iterator();
	}

	/**
	 * Example: table path "1" and row index 0 give "1,0".
	 */
	public String getLocationParams() {
		return parentTable.getLocationParams() + "," + getIndex();
	}

	public int indexOf(TableCell tableCell) {
		return cells.indexOf(tableCell);
	}

	/**
	 * 获得该表格行在本级块结构中的索引。
	 * 
	 * @return
	 */
	public int getIndex() {
		return parentTable.indexOf(this);
	}

	@Override
	public String toString() {
		String result = "TableRow[";
		for (TableCell tableCell : cells) {
			result += "\t" + tableCell;
		}
		result += "]";

		return result;
	}
}
