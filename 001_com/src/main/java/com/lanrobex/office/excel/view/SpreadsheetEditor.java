/*
 * Contract between the spreadsheet view and the sheet it edits. It offers read queries for cells,
 * rows, sizes, frozen panes and hidden state, cached drawables for painting, and editing methods
 * that record undo commands. beginCompositeCommand, endCompositeCommand and
 * discardCompositeCommand bracket several edits so that they form one undo step.
 */
package com.lanrobex.office.excel.view;

import com.lanrobex.office.eio.hssf.usermodel.RichText;
import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.excel.command.ExcelUndoCommand;
import com.lanrobex.office.excel.render.CellDrawable;
import com.lanrobex.office.excel.util.DisplayScale;

import java.io.IOException;

public interface SpreadsheetEditor {
	public Sheet getSheet();
		
	public Cell getCell(int row, int column);

	public int getRowHeight(int row, boolean ignoreHidingAndFiltering);

	public Row getRow(int rowNumber);

	public boolean isFrozen();
	
    public int getFreezeRow();

    public int getFreezeColumn();

	public int getColumnCount();

	public int getRowCount();

	/**
	 * Drawable for one cell, possibly served from a cache that clearCellCache empties; null when
	 * nothing should be drawn there.
	 */
	public CellDrawable getCachedCellView(Row row, int rowIndex, int columnIndex, PaintStyler painter, DisplayScale scale);

	public int getRowOrColumnSize(int i, boolean isRow);

	/**
	 * Text of the selected cells, with tab-separated columns and newline-separated rows.
	 */
	public CharSequence getSelectionText(Selection selection, PaintStyler painter, DisplayScale scale);
	
	public boolean hasSheet();
	
	// Editing commands
	
	public void addUndoCommand(ExcelUndoCommand command) throws IOException;
	
	/**
	 * Opens a group that collects later undo commands until endCompositeCommand records it or
	 * discardCompositeCommand drops it, so calls come in begin/end or begin/discard pairs.
	 */
	public void beginCompositeCommand() throws IOException;
	
	public void endCompositeCommand() throws IOException;
	
	public void discardCompositeCommand();
	
	public void setRichText(int rowNumber, int columnNumber, RichText richText) throws IOException;
	
	public void setCellText(int rowNumber, int columnNumber, String text) throws IOException;
	
	public void setCellTextAndStyle(int rowNumber, int columnNumber,
			String text, CellStyle style) throws IOException;
	
	public void formatCells(CellStyle style, CellRange range)
			throws IOException;

	public void mergeOrSplitCells(CellStyle style, boolean merge, CellRange range)
			throws IOException;

	public void deleteRange(Selection selection) throws IOException;

	public void copyFormatToSelection(PictureTable pictureTable,
			Selection selection);

	public void deleteColumns(Selection selection) throws IOException;

	public void deleteRows(Selection selection) throws IOException;

	public void freezeColumns(int columnNumber) throws IOException;

	public void freezeRows(int rowNumber) throws IOException;

	public void freezeAt(int rowNumber, int columnNumber) throws IOException;
	
	public void insertColumn(int columnIndex) throws IOException;

	public void insertRow(int rowIndex) throws IOException;

	public void insertCellsAbove(CellRange range) throws IOException;

	public void deleteCellsAbove(CellRange range) throws IOException;

	/**
	 * isCellBlank looks the row up by index, while isRowCellBlank takes a row the caller already
	 * holds.
	 */
	public boolean isCellBlank(int rowIndex, int columnIndex);
	
	public boolean isRowHidden(int rowIndex);

	public boolean isColumnHidden(int columnIndex);

	public boolean isRowCellBlank(Row row, int columnIndex);

	public void setCellSequence(CharSequence text, int rowIndex, int columnIndex) throws IOException;
	
	public void pasteAt(PictureTable pictureTable, int top, int left)
			throws IOException;

	public void resizeRowOrColumn(boolean isRow, int index, int newSize)
			throws IOException;
	
	/**
	 * setColumnWidth and setRowHeight change sizes without an undo entry; resizeRowOrColumn is the
	 * undoable path.
	 */
	public void setColumnWidth(int rowIndex, int newSize);

	public void setRowHeight(int rowIndex, int newSize);

	public void setHidden(int startIndex, int endIndex, boolean hide,
			boolean isRow) throws IOException;
	
	public void unfreezePanes() throws IOException;

	public void deleteSheet(int sheetIndex) throws IOException;

	public void renameSheet(int sheetIndex, String newSheetName)
			throws IOException;

	/**
	 * Empties the drawable cache behind getCachedCellView, so the next request rebuilds views from
	 * the current sheet.
	 */
	public void clearCellCache();
}
