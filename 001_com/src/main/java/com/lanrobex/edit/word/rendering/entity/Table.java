/*
 * A table block made of rows of cells whose widths can widen the table, with a location path built
 * from its index in the parent document and zoom scaling passed to every cell. A static field
 * records the largest width given to any Table constructor.
 */
package com.lanrobex.edit.word.rendering.entity;

import java.util.ArrayList;
import java.util.Iterator;

public class Table implements Block {

	/**
	 * 当前table行集合
	 */
	private final ArrayList<TableRow> rows = new ArrayList<TableRow>();

	/**
	 * 表格宽度
	 */
	private int width;
	
	/**
	 * Shared by all tables and raised only in the constructor; addRow widening and zoom do not
	 * update it.
	 */
	public static int maxTableWidth = 0;

	private Document parentDocument;

	public Table(int tableWidth) {
		super();
		this.width = tableWidth;
		maxTableWidth = this.width > maxTableWidth ? this.width : maxTableWidth;
	}

	@Override
	public Document getParentDocument() {
		return parentDocument;
	}

	@Override
	public void setParentDocument(Document document) {
		this.parentDocument = document;
	}

	/**
	 * Width becomes the larger of the current width and the row's summed cell widths, e.g. cells
	 * 100, 150 and 200 widen a 400-wide table to 450. Cell widths are read only at add time.
	 */
	public void addRow(TableRow tableRow) {
		int curWidth = 0;
		Iterator<TableCell> tableCells = tableRow.cellIterator();
		while (tableCells.hasNext()) {
			TableCell tableCell = tableCells.next();
			curWidth += tableCell.getWidth();
		}

		if (curWidth > this.width) {
			this.width = curWidth;
		}

		rows.add(tableRow);
	}
	
	public int getWidth() {
		return width;
	}

	/**
	 * 获得指定索引位置的Row。
	 * 
	 * @param index
	 *            位置索引。从0开始。
	 * 
	 * @return {@link TableRow}。
	 */
	public TableRow rowAt(int index) {
		return rows.get(index);
	}

	/**
	 * 获得Row的迭代器，用于遍历所有的Row。
	 * 
	 * @return Row的迭代器。
	 */
	public Iterator<TableRow> rowIterator() {
		return rows.iterator();
	}

	@Override
	public String getLocationParams() {
		TableCell parentCell = parentDocument.getParentCell();

		return parentCell == null ? "" + getIndex()
				: parentCell.getLocationParams() + "," + getIndex();
	}

	/**
	 * 获得该表在本级块结构中的索引。
	 * 
	 * @return
	 */
	public int getIndex() {
		return getParentDocument().indexOf(this);
	}

	public int indexOf(TableRow tableRow) {
		return rows.indexOf(tableRow);
	}

	@Override
	public String toString() {
		String result = "Table[";
		for (TableRow tableRow : rows) {
			result += "\t" + tableRow;
		}
		result += "]";
		return result;
	}

	@Override
	public void adjustAfterZoom(double zoom) {
		// Truncates like the cells do; cell widths are scaled separately, so after rounding their
		// sum may differ from width.
		this.width = (int) (this.width * zoom);
		for (int i = 0; i < this.rows.size(); i++) {
			Iterator<TableCell> tableCells = this.rows.get(i).cellIterator();
			while (tableCells.hasNext()) {
				TableCell tableCell = tableCells.next();
				tableCell.ajustAfterZoom(zoom);
			}
		}
	}
}
