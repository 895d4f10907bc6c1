/*
 * Holds a row's cells and its position in the table, and draws the cells left to right, moving
 * each one right by the width of the cells before it.
 */
package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Canvas;

import java.util.ArrayList;

public class TableRow extends DrawableElement {
    ArrayList<TableCell> cells;
    /**
     * Used by spanning cells to find the rows below this one.
     */
    int indexInTable;

    public TableRow(DrawableElement parent, int indexInTable) {
        super(parent);
        cells = new ArrayList<TableCell>();
        this.indexInTable = indexInTable;
    }

    public void addTableCell(TableCell renderTableCell) {
        cells.add(renderTableCell);
    }

    public TableCell getCell(int cellIndex) {
        return cellIndex < cells.size() ? cells.get(cellIndex) : null;
    }

    @Override
    public void draw(int startX, int startY, Canvas page) {
        for (int i = 0; i < cells.size(); i++) {
            TableCell cell = cells.get(i);
            cell.draw(getOffsetX() + startX, getOffsetY() + startY, page);
            startX += cell.getWidth();
        }
    }
}
