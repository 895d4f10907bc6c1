/*
 * Holds a table's rows and column widths, and draws the rows top to bottom, moving each row down
 * by the height of the rows above it.
 */
package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Canvas;

import java.util.ArrayList;

public class Table extends DrawableElement {

    ArrayList<TableRow> rows;
    private int[] cols;

    public Table(DrawableElement parent) {
        super(parent);
        rows = new ArrayList<TableRow>();
    }

    public int[] getCols() {
        return cols;
    }

    public void setCols(int[] cols) {
        this.cols = cols;
    }

    public TableRow getRow(int rowIndex) {
        // Indices past the last row give null, which lets spanning cells stop at the table's end.
        return rowIndex < rows.size() ? rows.get(rowIndex) : null;
    }

    public void addRow(TableRow row) {
        rows.add(row);
    }

    public int getColWidth(int index) {
        return cols[index];
    }

    @Override
    public void draw(int startX, int startY, Canvas page) {
        for (int i = 0; i < rows.size(); i++) {
            TableRow row = rows.get(i);
            row.draw(getOffsetX() + startX, getOffsetY() + startY, page);
            startY += row.getHeight();
        }
    }
}
