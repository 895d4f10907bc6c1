/*
 * Row of table cells kept in insertion order, with a reference to its table and a header flag.
 */
package com.lanrobex.edit.rtf.rendering.entity;

import java.util.ArrayList;
import java.util.Iterator;

public class TableRow {
    private final ArrayList<TableCell2> cells = new ArrayList<TableCell2>();
    private Table table;
    private boolean header = false;

    public TableRow(Table table) {
        this.table = table;
    }

    /**
     * Does not link the cell back, and Table.addRow sums widths only at the time it is called, so
     * cells added afterwards do not widen the table.
     */
    public void addCell(TableCell2 cell) {
        cells.add(cell);
    }

    public Iterator<TableCell2> cellIterator() {
        return cells.iterator();
    }

    @Override
    public String toString() {
        String result = "TableRow[";
        for (TableCell2 paragraph : cells) {
            result += "\t" + paragraph;
        }
        return result + "]";
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isHeader() {
        return header;
    }

}
