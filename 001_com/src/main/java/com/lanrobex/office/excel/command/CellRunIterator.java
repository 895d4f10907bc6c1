/*
 * Turns the style indices of a sheet range into a run-length list and then steps a cursor through
 * it one cell at a time. A scan method fills the runs and rewinds the cursor to the first run, and
 * only after that do advance, currentPosition and isAtEnd give meaningful answers. Missing rows or
 * cells, and cells past the sheet's last row or column, count as the workbook's default style
 * index. advance walks left to right and wraps to the next row at the range width, so each row
 * must contribute exactly that many cells.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;

import java.util.ArrayList;

// Walks the cells of a range as runs of equal style indices.
public class CellRunIterator {
	

	/**
	 * A style index together with the number of consecutive cells, in scan order, that carry it.
	 */
	class Run {
		short type;
		int count;
		Run(short type, int count)
		{
			this.type = type;
			this.count = count;
		}
	}
	ArrayList<Run> runs;
	
	/**
	 * Extends the last run when the style matches, so equal neighbours collapse even across row
	 * ends: appending (5,1), (5,1), (7,3) leaves [(5,2), (7,3)].
	 */
	private void appendRun(short type, int count) {
		if (runs.size() == 0) {
			runs.add(new Run(type, count));
		}
		else {
			if (runs.get(runs.size() - 1).type == type) {
				runs.get(runs.size() - 1).count += count;
			}
			else {
				runs.add(new Run(type, count));
			}
		}
	}

	class CellPosition {
		public CellPosition(int row, int column, short type)
		{
			this.row = row;
			this.column = column;
			this.type = type;
		}
		int row;
		int column;
		short type;
	}
	
	/**
	 * Reports the cursor cell with its run's style; once past the end, runIndex equals runs.size()
	 * and the get call throws.
	 */
	public CellPosition currentPosition() {
		return new CellPosition(cursor.row, cursor.column,
				runs.get(cursor.runIndex).type);
	}

	/**
	 * True once the cursor has moved past the last run with nothing left; with no runs at all it
	 * is true right after a scan.
	 */
	public boolean isAtEnd() {
		return cursor.runIndex >= runs.size() && cursor.remaining == 0;
	}
	
	
	/**
	 * Cursor state: the run being consumed, how many of its cells are still ahead, and the current
	 * cell's coordinates.
	 */
	class Cursor {
		short runIndex;
		int remaining;
		int row;
		int column;
	}
	Cursor cursor;
	
	private int rowCount;
	private int colCount;
	private int firstRow;
	private int firstCol;
	
	
	public CellRunIterator()
	{
		cursor = new Cursor();
		runs = new ArrayList<Run>();
	}

	/**
	 * Steps one cell; when the current run's count reaches zero, the cursor takes the next run's
	 * count, or zero past the last run, which makes isAtEnd true.
	 */
	public void advance() {
		if (isAtEnd()) {
			return;
		}
		cursor.column++;
		if (cursor.column < firstCol + colCount) {
		}
		else if (cursor.column == firstCol + colCount) {
			cursor.row++;
			cursor.column = firstCol;
		}
		cursor.remaining--;
		if (cursor.remaining == 0) {
			cursor.runIndex++;
			int nextCount = 0;
			if (cursor.runIndex >= runs.size()) {
				nextCount = 0;
			} else {
				nextCount = runs.get(cursor.runIndex).count;
			}
			cursor.remaining = nextCount;
		}
	}

	public void scanRows(Sheet sheet, CellRange cellRange) {
		this.firstRow = cellRange.getFirstRow();
		this.firstCol = cellRange.getFirstColumn();
		rowCount = cellRange.getLastRow() - firstRow + 1;
		colCount = cellRange.getLastColumn() - this.firstCol + 1;
		
		// Only rows up to the sheet's last row are read: for range rows 10 to 19 and last row 14,
		// rowsToScan is 14 - 10 = 4 and the other 6 rows are filled with the default style.
		int rowsToScan = 0;
		if (sheet.getLastRowNum() >= cellRange.getLastRow()) {
			rowsToScan = rowCount;
		} else {
			if (sheet.getLastRowNum() - cellRange.getFirstRow() <= 0) {
				rowsToScan = 0;
			} else {
				rowsToScan = sheet.getLastRowNum() - cellRange.getFirstRow();
			}
		}
		// Same clamp for columns; the remaining colCount - colsToScan cells of each read row
		// become default cells.
		int colsToScan = 0;
		if (sheet.getLastColumnNum() >= cellRange.getLastColumn()) {
			colsToScan = colCount;
		} else {
			if (sheet.getLastColumnNum() - cellRange.getFirstColumn() <= 0) {
				colsToScan = 0;
			} else {
				colsToScan = sheet.getLastColumnNum() - cellRange.getFirstColumn();
			}
		}
		
		for (int i = 0; i < rowsToScan; i++) {
			short rowType = PictureTable.getDefaultStyleIndex();
			Row row = sheet.getRow(cellRange.getFirstRow() + i);
			if (row != null) {
				for (int j = 0; j < colsToScan; j++) {
					short styleIndex = PictureTable.getDefaultStyleIndex();
					Cell c = row.getCell(cellRange.getFirstColumn() + j);
					if (c != null) {
						styleIndex = c.getStyleIndex();
					}
					appendRun(styleIndex, 1);
				}
				// Pads the row to the full range width so the cursor's column wrap stays in step
				// with the runs.
				if (colCount - colsToScan > 0) {
					appendRun(PictureTable.getDefaultStyleIndex(), colCount - colsToScan);
				}
			} else {
				// A missing row still occupies colCount cells, all with the default style.
				if (colCount > 0) {
					appendRun(rowType, colCount);
				}
			}
		}
		// Rows beyond the sheet become one block of (rows times columns) default cells.
		if (rowCount - rowsToScan > 0) {
			appendRun(PictureTable.getDefaultStyleIndex(), (rowCount - rowsToScan) * colCount);
		}
		cursor.column = firstCol;
		cursor.row = firstRow;
		cursor.runIndex = 0;
		if (runs.size() <= 0) {
			cursor.remaining = 0;
		} else {
			Run run = runs.get(0);
			cursor.remaining = run.count;
		}
	}
	
	public void prepareRows(Sheet sheet, CellRange cellRange) {

	}
	
	/**
	 * Handles whole-row selections only: each row yields one entry with its row style, or the
	 * default when the row is absent or unformatted, and colCount is 1 so advance steps down one
	 * row per cell.
	 */
	public void scanColumns(Sheet sheet, CellRange cellRange) {
		// Other selections leave the runs and cursor as they were.
		if (!cellRange.isRowSelection()) {
			return;
		}
		this.firstRow = cellRange.getFirstRow();
		this.firstCol = 0;
		rowCount = cellRange.getLastRow() - this.firstRow + 1;
		colCount = 1;
		
		int rowsToScan = 0;
		if (sheet.getLastRowNum() >= cellRange.getLastRow()) {
			rowsToScan = rowCount;
		} else {
			if (sheet.getLastRowNum() - cellRange.getFirstRow() <= 0) {
				rowsToScan = 0;
			} else {
				rowsToScan = sheet.getLastRowNum() - cellRange.getFirstRow();
			}
		}
		for (int i = 0; i < rowsToScan; i++) {
			Row row = sheet.getRow(cellRange.getFirstRow() + i);
			short styleIndex = PictureTable.getDefaultStyleIndex();
			if (row != null && row.isFormatted()) {
				styleIndex = row.getRowStyle().getIndex();
			}
			appendRun(styleIndex, 1);
		}
		if (rowCount - rowsToScan > 0) {
			appendRun(PictureTable.getDefaultStyleIndex(), rowCount - rowsToScan);
		}
		cursor.column = this.firstCol;
		cursor.row = this.firstRow;
		cursor.runIndex = 0;
		cursor.remaining = runs.size() > 0 ? runs.get(0).count : 0;
	}

	
}
