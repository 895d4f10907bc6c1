/*
 * Flattens the style indices of a rectangular cell range, or of a set of whole rows, into a list
 * of runs of equal indices, then walks that list one cell at a time in row-major order. One of the
 * init methods fills the runs and places the cursor on the range's top-left cell; callers then
 * loop on isDone, current and advance. Missing rows, missing cells and cells past the sheet's last
 * row or column take the workbook's default format index. The runs list is only ever appended to.
 */
package com.lanrobex.office.excel.command;

import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress;

/**
 * Walks the cell style indices of a range, stored as runs of equal styles.
 */
public class CellFormatIterator {
	/**
	 * One run: a style index and how many consecutive cells share it.
	 */
	class StyleRun {
		StyleRun(short ix, int count) {
			styleIndex = ix;
			this.count = count;
		}

		short styleIndex;
		int count;
	}

	class Position {
		public Position(int row, int column, short styleIndex) {
			this.row = row;
			this.column = column;
			this.styleIndex = styleIndex;
		}

		int row;
		int column;
		short styleIndex;
	}
	
	private int columnCount;
	private int rowCount;
	private int firstRow;
	private int firstColumn;
	
	/**
	 * Walk state: the run being read, the cells left in it, and the row and column of the current
	 * cell.
	 */
	class Cursor2 {
		short runIndex;
		int remaining;
		int row;
		int column;
	}
	Cursor2 cursor = new Cursor2();
	ArrayList<StyleRun> runs = new ArrayList<StyleRun>();

	/**
	 * Merges with the last run when the index matches, so adding (5,1), (5,1) and then (7,2)
	 * leaves two runs, (5,2) and (7,2).
	 */
	private void addRun(short cellStyleIndex, int repeat) {
		if (runs.size() == 0
				|| runs.get(runs.size() - 1).styleIndex != cellStyleIndex) {
			runs.add(new StyleRun(cellStyleIndex, repeat));
		} else {
			runs.get(runs.size() - 1).count += repeat;
		}
	}

	/**
	 * Requires isDone to be false; with an empty run list, or a cursor past the last run, runs.get
	 * throws IndexOutOfBoundsException.
	 */
	public Position current() {
		return new Position(cursor.row, cursor.column,
				runs.get(cursor.runIndex).styleIndex);
	}

	/**
	 * An empty run list is done at once, since runIndex 0 is not below size 0 and remaining is 0.
	 */
	public boolean isDone() {
		return cursor.runIndex >= runs.size() && cursor.remaining == 0;
	}

	public void advance() {
		if (!isDone()) {
			// Moving past the last column wraps to the next row: with firstColumn 2 and
			// columnCount 3, column 4 becomes 5, which equals 2 + 3, so the cursor goes to column
			// 2 of the next row.
			cursor.column++;
			if (cursor.column >= firstColumn + columnCount
					&& cursor.column == firstColumn + columnCount) {
				cursor.row++;
				cursor.column = firstColumn;
			}

			// When the current run is used up, the cursor steps to the next run and loads its
			// count, or 0 after the last run so that isDone turns true.
			cursor.remaining--;
			if (cursor.remaining == 0) {
				cursor.runIndex++;
				StyleRun r;
				int count = 0;
				if (cursor.runIndex < runs.size()){
					r = runs.get(cursor.runIndex);
					count = r.count;
				}

				cursor.remaining = count;
			}
		}
	}

	public void initFromRange(HSSFSheet sheet, CellRangeAddress range) {
		this.firstRow = range.getFirstRow();
		this.firstColumn = range.getFirstColumn();
		this.rowCount = range.getLastRow() - this.firstRow + 1;
		this.columnCount = range.getLastColumn() - this.firstColumn + 1;
		
		// Counts the rows the sheet can supply: all of them if the sheet reaches the range's last
		// row, none if it ends at or before the first row, otherwise the difference; the remaining
		// rows are padded after the loop.
		int processRows = 0;
		if(sheet.getLastRowNum() >= range.getLastRow())
		{
			processRows = this.rowCount;
		}
		else if(sheet.getLastRowNum() - range.getFirstRow() <= 0)
		{
			processRows = 0;
		}
		else
		{
			processRows = sheet.getLastRowNum() - range.getFirstRow();
		}
		
		// Applies the same clamp to columns, against the sheet's last column number.
		int processColumns = 0;
		
		if(sheet.getLastColumnNum() >= range.getLastColumn())
		{
			processColumns = columnCount;
		}
		else if(sheet.getLastColumnNum() - range.getFirstColumn() <= 0)
		{
			processColumns = 0;
		}
		else
		{
			processColumns = sheet.getLastColumnNum() - range.getFirstColumn();
		}
		
		for (int i = 0; i < processRows; i++) {
			int index = i + range.getFirstRow();
			HSSFRow row = sheet.getRow(index);
			if (row != null) {
				for (int j = 0; j < processColumns; j++) {
					HSSFCell cell = row.getCell(j + range.getFirstColumn());
					short cellStyleIndex = HSSFWorkbook.getDefaultExFormatIdx();
					if (cell != null) {
						cellStyleIndex = cell.getCellStyleIndex();
					}
					addRun(cellStyleIndex, 1);
				}
				// Pads this row to columnCount cells so every row contributes exactly columnCount
				// cells and advance's row wrapping stays aligned with the runs.
				if (columnCount - processColumns > 0) {
					addRun(HSSFWorkbook.getDefaultExFormatIdx(),columnCount - processColumns);
				}
			} else {
				// A missing row counts as a full row of default-styled cells.
				if(columnCount > 0)
				{
					addRun(HSSFWorkbook.getDefaultExFormatIdx(), columnCount);
				}
			}
		}
		// A single run covers every unread row; 4 rows of 3 columns add 12 default cells.
		if (rowCount - processRows > 0) {
			addRun(HSSFWorkbook.getDefaultExFormatIdx(), (rowCount - processRows)
					* columnCount);
		}
		this.cursor.column = this.firstColumn;
		this.cursor.row = this.firstRow;
		this.cursor.runIndex = 0;
		// With no runs, remaining stays 0 so isDone is true right away.
		if(this.runs.size() <= 0)
		{
			this.cursor.remaining = 0;
		}
		else
		{
			StyleRun firstRun = runs.get(0);
			this.cursor.remaining = firstRun.count;
		}
		
	}

	public void ignoreRange(HSSFSheet sheet, CellRangeAddress range) {

	}

	/**
	 * Only full-row ranges are handled; any other range leaves the iterator unchanged. Each row
	 * counts as one cell at column 0, so advance moves down one row per step.
	 */
	public void initFromRows(HSSFSheet sheet, CellRangeAddress range) {
		if (range.isFullRowRange()) {
			this.firstRow = range.getFirstRow();
			this.firstColumn = 0;
			this.rowCount = range.getLastRow() - this.firstRow + 1;
			this.columnCount = 1;
			
			int processRows = 0;
			
			if(sheet.getLastRowNum() >= range.getLastRow())
			{
				processRows = this.rowCount;
			}
			else if(sheet.getLastRowNum() - range.getFirstRow() <= 0)
			{
				processRows = 0;
			}
			else
			{
				processRows = sheet.getLastRowNum() - range.getFirstRow();
			}

			for (int i = 0; i < processRows; i++) {
				HSSFRow row = sheet.getRow(this.firstRow + i);
				short cellStyleIndex = HSSFWorkbook.getDefaultExFormatIdx();
				// Takes the row's own style only when the row is formatted, otherwise the default
				// index.
				if (row != null && row.isFormatted()) {
					cellStyleIndex = row.getRowStyle().getIndex();
				}
				addRun(cellStyleIndex, 1);
			}
			if (this.rowCount - processRows > 0) {
				addRun(HSSFWorkbook.getDefaultExFormatIdx(), this.rowCount
						- processRows);
			}
			this.cursor.column = this.firstColumn;
			this.cursor.row = this.firstRow;
			this.cursor.runIndex = 0;
			this.cursor.remaining = runs.size() > 0 ? runs.get(0).count : 0;
		}
	}
}
