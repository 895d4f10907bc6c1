/*
 * Holds a row's cells in insertion order and draws them from left to right, advancing x by each
 * cell's width so that the cells sit side by side.
 */
package com.lanrobex.edit.ppt03.rendering.entity.element;

import android.graphics.Canvas;

import java.util.ArrayList;

public class TableRow extends DrawableElement {
	
	ArrayList<TableCell> cells;
	
	int indexInTable;
	
	public TableRow(DrawableElement parent, int indexInTable) {
		super(parent);
		
		cells = new ArrayList<TableCell>();
		
		this.indexInTable = indexInTable;
	}
	
	public void addTableCell(TableCell renderTableCell) {
		cells.add(renderTableCell);
	}

	public TableCell getCell(int j) {
		// An index at or past the size returns null, but a negative index still throws.
		return j < cells.size() ? cells.get(j) : null;
	}
	
	@Override
	public void draw(int offsetX, int offsetY, Canvas canvas) {
		for(int i = 0; i < cells.size(); i++) {
			TableCell cell = cells.get(i);
			// The row's own offset is added for every cell, while offsetX builds up the widths of
			// the cells already drawn.
			cell.draw(offsetX + getOffsetX(), offsetY + getOffsetY(), canvas);
			offsetX += cell.getWidth();
		}
	}

}
