/*
 * A SheetView with no sheet behind it and no state. Each edit, format, freeze, insert, delete,
 * paste and undo call returns at once without changing anything. Each lookup of a cell, row, sheet
 * or cell editor returns null, so callers must still check those results. Size queries return
 * fixed values, and since nothing is stored, calls may come in any order.
 */
package com.lanrobex.office.excel.view;

import com.lanrobex.office.excel.command.ExcelUndoCommand;
import com.lanrobex.office.excel.model.CellEditor;
import com.lanrobex.office.excel.util.EditorOptions;

import java.io.IOException;

import org.apache.poi.hssf.record.common.UnicodeString;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress;
import org.apache.poi.ss.usermodel.CellStyle;

public class NullExcelView implements SheetView {
	/**
	 * Returned by getColumnWidth and getColumnWidthOf for every index.
	 */
	public static final int DEFAULT_COLUMN_WIDTH = 500;
	/**
	 * Returned by getRowHeight for every index, whatever drawHorizontal is.
	 */
	public static final int DEFAULT_ROW_HEIGHT = 150;

	@Override
	public void addUndoCommand(ExcelUndoCommand command) throws IOException {
	}

	/**
	 * Begin, end and cancel keep no record of an open command, so a begin with no matching end
	 * leaves nothing pending.
	 */
	@Override
	public void beginCompositeCommand() throws IOException {
	}

	@Override
	public void formatCells(HSSFCellStyle cellStyle, CellRangeAddress ctx) throws IOException {
	}

	@Override
	public void applyCellStyle(HSSFCellStyle cellStyle, CellRangeAddress ctx) throws IOException {
	}

	@Override
	public void mergeSplitCells(HSSFCellStyle style, boolean merge, CellRangeAddress ctx) throws IOException {
	}

	@Override
	public void deleteRange(Selection range) throws IOException {
	}

	@Override
	public void fillSelection(HSSFWorkbook wb, Selection ctx) {
	}

	@Override
	public void deleteColumns(Selection range) throws IOException {
	}

	@Override
	public void deleteRows(Selection range) throws IOException {
	}

	/**
	 * Unlike begin and end, this declares no IOException.
	 */
	@Override
	public void cancelCompositeCommand() {
	}

	/**
	 * Always false, which agrees with getSheet, getRow and getCell all returning null here.
	 */
	@Override
	public boolean hasSheet() {
		return false;
	}

	@Override
	public void setCellText(int row, int col, String txt) throws IOException {
	}

	@Override
	public void setCellRichText(int row, int col, UnicodeString str) throws IOException {
	}

	@Override
	public void endCompositeCommand() throws IOException {
	}

	@Override
	public void autoSizeColumn(int columnIx) {
	}

	@Override
	public int getFrozenRows() {
		// Stays 0 even after freezeRows or freezeAt, because those calls store nothing; this
		// matches isFrozen returning false.
		return 0;
	}

	@Override
	public int getFrozenColumns() {
		return 0;
	}

	@Override
	public void freezeRows(int rows) throws IOException {
	}

	@Override
	public void freezeColumns(int colCount) throws IOException {
	}

	@Override
	public void freezeAt(int rows, int columns) throws IOException {
	}

	@Override
	public HSSFCell getCell(int row, int col) {
		// Null for every row and column, including out-of-range ones.
		return null;
	}

	@Override
	public CellEditor getCellModel(int row, int col, CellContext context, EditorOptions opts) {
		// Null whatever the context and options are, so no editor can be opened on this view.
		return null;
	}

	@Override
	public CellEditor getRowCellModel(HSSFRow hssfRow, int row, int col, CellContext context,
			EditorOptions opts) {
		// The given row is ignored, so a null hssfRow gives the same null result.
		return null;
	}

	@Override
	public HSSFRow getRow(int row) {
		return null;
	}

	@Override
	public HSSFSheet getSheet() {
		return null;
	}

	@Override
	public boolean isFrozen() {
		return false;
	}

	@Override
	public void clearCellCache() {
	}

	@Override
	public boolean isColumnHidden(int col) {
		return false;
	}

	@Override
	public boolean isRowHidden(int row) {
		return false;
	}

	@Override
	public void insertColumn(int col) throws IOException {
	}

	@Override
	public void insertRow(int row) throws IOException {
	}

	@Override
	public void setColumnWidth(int columnId, int width) {
	}

	@Override
	public void setRowHeight(int rowId, int height) {
	}

	@Override
	public void unfreeze() throws IOException {
	}

	@Override
	public void setRowColumnHidden(int row, int col, boolean hidden, boolean isColumnHeader)
			throws IOException {
	}

	@Override
	public void resizeRowColumn(boolean change_row, int index, int size) throws IOException {
	}

	@Override
	public void setCellSequence(CharSequence sequence, int row, int col) throws IOException {
	}

	@Override
	public void pasteCells(HSSFWorkbook sourceWorkbook, int row, int col) throws IOException {
	}

	@Override
	public int getColumnCount() {
		// Fixed at 256 whether or not a sheet exists, so a loop over columns 0 to 255 reaches only
		// null cells.
		return 256;// .xls column limit
	}

	@Override
	public int getRowCount() {
		// Fixed at 65536 even though getRow returns null for every index.
		return 65536;// .xls row limit
	}

	@Override
	public int getColumnWidth(int index, boolean drawLeft) {
		// Both arguments are ignored.
		return DEFAULT_COLUMN_WIDTH;
	}

	@Override
	public CharSequence getSelectionText(Selection selection, CellContext context, EditorOptions opts) {
		// Returns an empty sequence rather than null for any selection, so callers can take its
		// length or append it directly.
		return "";
	}

	@Override
	public int getRowHeight(int index, boolean drawHorizontal) {
		return DEFAULT_ROW_HEIGHT;
	}

	/**
	 * Every cell reads as blank, which agrees with getCell returning null for all positions.
	 */
	@Override
	public boolean isCellBlank(int row, int col) {
		return true;
	}

	@Override
	public boolean isRowCellBlank(HSSFRow row, int col) {
		// The row argument is never read, so null is accepted.
		return true;
	}

	@Override
	public int getColumnWidthOf(int index) {
		return DEFAULT_COLUMN_WIDTH;
	}

	/**
	 * Nothing is added, so hasSheet still returns false after this call.
	 */
	@Override
	public void insertSheet(String label) throws IOException {
	}

	@Override
	public void deleteSheet(int sheetIndex) throws IOException {
	}

	@Override
	public void renameSheet(int index, String label) throws IOException {
	}

	@Override
	public void setCellTextWithStyle(int row, int col, String txt, CellStyle style)
			throws IOException {
	}

	@Override
	public void insertCellsAbove(final CellRangeAddress ctx) throws IOException {
	}

	@Override
	public void insertCellsLeft(final CellRangeAddress ctx) throws IOException {
	}

	/**
	 * Like the other range edits, this leaves every cell reading as blank.
	 */
	@Override
	public void deleteCellsAbove(final CellRangeAddress ctx) throws IOException {
	}
}
