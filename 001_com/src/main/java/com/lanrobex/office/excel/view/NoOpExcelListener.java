/*
 * Stands in as a SpreadsheetEditor when there is no sheet. Every mutating method returns at once
 * without recording anything or throwing, and every query answers with a fixed default: a 256 by
 * 65536 grid of uniformly sized, visible, blank cells, null for sheets, rows, cells and cached
 * drawables, and empty selection text. No state is kept, so calls may come in any order.
 */
package com.lanrobex.office.excel.view;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.usermodel.RichText;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.excel.command.ExcelUndoCommand;
import com.lanrobex.office.excel.render.CellDrawable;
import com.lanrobex.office.excel.util.DisplayScale;

import java.io.IOException;

public class NoOpExcelListener implements SpreadsheetEditor {


	@Override
	public boolean isFrozen() {
		return false;
	}

	@Override
	public int getFreezeRow() {
		return 0;
	}

	@Override
	public int getFreezeColumn() {
		return 0;
	}

	@Override
	public Sheet getSheet() {
		// Returns null, in line with hasSheet returning false.
		return null;
	}
	/**
	 * The composite-command and undo methods keep no state, so begin, end and discard may be
	 * called in any order and nothing is ever recorded.
	 */
	@Override
	public void beginCompositeCommand() throws IOException {
	}

	@Override
	public void discardCompositeCommand() {
	}

	@Override
	public void endCompositeCommand() throws IOException {

	}

	@Override
	public void addUndoCommand(ExcelUndoCommand command) throws IOException {
	}

	/**
	 * Edits are dropped without error, so a caller sees the call succeed while no cell changes.
	 */
	@Override
	public void setCellText(int globalCol, int globalRow, String newText)
			throws IOException {

	}

	@Override
	public void setRichText(int col, int row, RichText newText)
			throws IOException {

	}

	@Override
	public void clearCellCache() {
	}

	@Override
	public void resizeRowOrColumn(boolean isRow, int localIndex, int diff)
			throws IOException {

	}

	@Override
	public void renameSheet(int sheetIndex, String newName) throws IOException {

	}

	@Override
	public void setCellSequence(CharSequence newValue, int globalCol, int globalRow) throws IOException {
	}

	@Override
	public int getColumnCount() {
		// Fixed limits of 2^8 columns and 2^16 rows, with no sheet behind them.
		return 256;
	}

	@Override
	public int getRowCount() {
		return 65536;
	}


	@Override
	public int getRowOrColumnSize(int localIndex, boolean isRow) {
		// Every row and column reports the same size of 500 whatever the index or orientation, so
		// layout sees a uniform grid.
		return 500;
	}

	@Override
	public void setColumnWidth(int absIndex, int width) {

	}

	/**
	 * Takes the row first and then the column; returns null for any position, as getRow does.
	 */
	@Override
	public Cell getCell(int y, int x) {
		return null;
	}

	/**
	 * There is no cache, so null comes back for any row and column.
	 */
	@Override
	public CellDrawable getCachedCellView(Row row, int c, int x, PaintStyler style, DisplayScale displayScale) {
		return null;
	}

	@Override
	public Row getRow(int row) {
		return null;
	}

	@Override
	public void setRowHeight(int absIndex, int height) {

	}

	@Override
	public int getRowHeight(int row, boolean useMerged) {
		// Row height is 150 whatever the row or the merged flag, which differs from the 500
		// reported by getRowOrColumnSize.
		return 150;
	}

	@Override
	public void insertRow(int row) throws IOException {
	}

	@Override
	public void insertColumn(int col) throws IOException {

	}
	/**
	 * Freeze requests are ignored, so isFrozen stays false and the freeze row and column stay 0.
	 */
	@Override
	public void freezeColumns(final int cols) throws IOException {

	}

	@Override
	public void freezeRows(final int rows) throws IOException {

	}

	@Override
	public void freezeAt(final int rows, final int cols) throws IOException {

	}

	@Override
	public void unfreezePanes() throws IOException {

	}

	@Override
	public void setHidden(int i, int j,
			boolean hiddenOrVisible, boolean isRow) throws IOException {
	}

	@Override
	public boolean isColumnHidden(int realC) {
		// Nothing is ever hidden, so every row and column counts as visible.
		return false;
	}

	@Override
	public boolean isRowHidden(int realRow) {
		return false;
	}

	@Override
	public void setCellTextAndStyle(int row, int col, String newValue,
			CellStyle newStyle) throws IOException {
		return;
	}

	@Override
	public void insertCellsAbove(CellRange selection) throws IOException {

	}

	@Override
	public void deleteCellsAbove(CellRange selection) throws IOException {

	}

	@Override
	public void deleteRange(Selection selection) throws IOException {

		
	}

	@Override
	public void deleteColumns(Selection selection) throws IOException {

		
	}

	@Override
	public void deleteRows(Selection selection) throws IOException {

	}

	@Override
	public CharSequence getSelectionText(Selection selection,
			PaintStyler style, DisplayScale displayScale) {
		// An empty string rather than null, so a caller can use the result as text directly.
		return "";
	}


	@Override
	public void deleteSheet(int iSheet) throws IOException {
	}

	@Override
	public void formatCells(CellStyle style,
			CellRange cellRange) throws IOException {
	}

	@Override
	public void copyFormatToSelection(PictureTable srcSheet, Selection selection) {
	}

	@Override
	public void pasteAt(PictureTable sheetForPaste, int col, int row) throws IOException {		
	}

	@Override
	public void mergeOrSplitCells(CellStyle style, boolean merge, CellRange range) throws IOException {
		
	}

	@Override
	public boolean hasSheet() {
		return false;
	}

	@Override
	public boolean isCellBlank(int col, int row) {
		// Every cell reads as blank, which matches getCell returning null.
		return true;
	}
	
	@Override
	public boolean isRowCellBlank(Row row, int col) {
		return true;
	}
}
