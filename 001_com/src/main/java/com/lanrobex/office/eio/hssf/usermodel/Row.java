package com.lanrobex.office.eio.hssf.usermodel;

import com.lanrobex.office.eio.hssf.record.CellRecord;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;

/**
 * A row of a sheet, handing its cells and format on to POI's row. Iterating gives the cells that
 * exist, in column order. Heights are in twips.
 */
public class Row implements Iterable<Cell> {
	/** The policy for getCell(int, policy): a blank cell counts as missing. */
	public static final org.apache.poi.ss.usermodel.Row.MissingCellPolicy MISSING_CELL_POLICY = HSSFRow.RETURN_BLANK_AS_NULL;

	final Sheet sheet;
	final HSSFRow row;
	private final Map<HSSFCell, Cell> cells = new IdentityHashMap<HSSFCell, Cell>();

	Row(Sheet sheet, HSSFRow row) {
		this.sheet = sheet;
		this.row = row;
	}

	Cell wrap(HSSFCell c) {
		if (c == null)
			return null;
		Cell cell = cells.get(c);
		if (cell == null) {
			cell = new Cell(this, c);
			cells.put(c, cell);
		}
		return cell;
	}

	public int getRowNum() {
		return row.getRowNum();
	}

	public Cell getCell(int column) {
		return column < 0 ? null : wrap(row.getCell(column));
	}

	public Cell getCell(int column, org.apache.poi.ss.usermodel.Row.MissingCellPolicy policy) {
		return column < 0 ? null : wrap(row.getCell(column, policy));
	}

	public Cell createCell(int column) {
		return wrap(row.createCell(column));
	}

	public void removeCell(Cell cell) {
		cells.remove(cell.cell);
		row.removeCell(cell.cell);
	}

	/** Puts a saved cell back at its column. */
	public void putRecord(CellRecord record) {
		HSSFCell c = row.getCell(record.getColumn());
		if (c == null)
			c = row.createCell(record.getColumn());
		record.apply(c);
	}

	public short getFirstCellNum() {
		return row.getFirstCellNum();
	}

	/** One past the last column that holds a cell, or -1 for a row without cells. */
	public short getLastCellNum() {
		return row.getLastCellNum();
	}

	public Iterator<Cell> cellIterator() {
		final Iterator<org.apache.poi.ss.usermodel.Cell> it = row.cellIterator();
		return new Iterator<Cell>() {
			public boolean hasNext() {
				return it.hasNext();
			}

			public Cell next() {
				return wrap((HSSFCell) it.next());
			}

			public void remove() {
				it.remove();
			}
		};
	}

	public Iterator<Cell> iterator() {
		return cellIterator();
	}

	public short getHeight() {
		return row.getHeight();
	}

	/** The row's record: height, outline and format flags. */
	public org.apache.poi.hssf.record.RowRecord getRowRecord() {
		return org.apache.poi.hssf.usermodel.HSSFStyleGetter.getRowRecord(row);
	}

	public float getHeightInPoints() {
		return row.getHeightInPoints();
	}

	public void setHeight(short height) {
		row.setHeight(height);
	}

	public void setHeightInPoints(float height) {
		row.setHeightInPoints(height);
	}

	public boolean isHidden() {
		return row.getZeroHeight();
	}

	public void setHidden(boolean hidden) {
		row.setZeroHeight(hidden);
	}

	public boolean isFormatted() {
		return row.isFormatted();
	}

	/** The format of the whole row, or null when the row has none. */
	public CellStyle getRowStyle() {
		return row.isFormatted() ? sheet.workbook.getCellStyleAt(row.getRowStyle().getIndex()) : null;
	}

	public void setRowStyle(CellStyle style) {
		row.setRowStyle(style.derive(getRowStyle()).style);
	}

	public void restoreRowStyle(short index) {
		row.setRowStyle(sheet.workbook.book.getCellStyleAt(index));
	}
}
