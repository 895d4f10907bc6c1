/*
 * Draws a table as a stack of rows, each placed at the table's scaled offset and moved down by the
 * height of its first cell.
 */
package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Canvas;

import java.util.ArrayList;

public class Table extends DrawableElement {
	private int[] cols;
	ArrayList<TableRow> rows = new ArrayList<TableRow>();

	public Table(DrawableElement parent) {
		super(parent);
	}
	public int[] getCols() {
		return this.cols;
	}

	public void setCols(int[] cols) {
		this.cols = cols;
	}

	public TableRow getRow(int r) {
		return r < rows.size() ? rows.get(r) : null;
	}
	public void addRow(TableRow row) {
		rows.add(row);
	}
	/**
	 * Returns the raw stored width, without the 43/100 scaling; the column index must lie within
	 * cols.
	 */
	public int getColWidth(int colIndex) {
		return this.cols[colIndex];
	}

	@Override
	public void draw(int startX, int startY, Canvas page) {
		for (int i = 0; i < rows.size(); i++) {
			TableRow row = rows.get(i);
			row.draw(startX + this.getOffsetX(), startY + this.getOffsetY(), page);
			startY += row.getCell(0).getHeight();
		}
	}
}
