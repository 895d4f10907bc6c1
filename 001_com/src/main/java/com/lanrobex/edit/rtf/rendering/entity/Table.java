/*
 * Table element whose width is the largest of its constructor width and the summed cell widths of
 * any added row.
 */
package com.lanrobex.edit.rtf.rendering.entity;

import java.util.ArrayList;
import java.util.Iterator;

public class Table implements DocumentElement {
	private int width;
	private Document document;
	private final ArrayList<TableRow> rows = new ArrayList<TableRow>();
	/**
	 * Shared by all tables, and only the constructor raises it, to the widest constructor width
	 * seen, so widening through addRow is not reflected here. Example: new Table(300) followed by
	 * a row of 100 and 250 has width 350, but contributes only 300 here.
	 */
	public static int maxTableWidth = 0;

	public Table(int width) {
		this.width = width;
		maxTableWidth = width <= maxTableWidth ? maxTableWidth : width;
	}

	public void addRow(TableRow row) {
		Iterator<TableCell2> iter = row.cellIterator();
		int __width = 0;
		while (iter.hasNext()) {
			TableCell2 nextCell = iter.next();
			__width += nextCell.getWidth();
		}

		width = __width > width ? __width : width;
		rows.add(row);
	}

	public int getWidth() {
		return width;
	}

	public Iterator<TableRow> rowIterator() {
		return rows.iterator();
	}

	public Document getDocument() {
		return document;
	}

	@Override
	public void setDocument(Document document) {
		this.document = document;
	}
	
	@Override
	public String toString()
	{
		String result = "Table[";
		for(TableRow row : rows)
			result += "\t" + row;
		result += "]";
		
		return result;
	}
}
