/*
 * Declares what a caller needs to work with one sheet: reading cells, rows, sizes and freeze
 * state, building editor models and text for cells, and changing content, formats, layout and the
 * workbook's sheets. Most changing calls throw IOException, but the two size setters,
 * autoSizeColumn and fillSelection do not. Changes can be batched: beginCompositeCommand opens a
 * group, addUndoCommand records a step into it, and endCompositeCommand or cancelCompositeCommand
 * closes it. Model lookups take a CellContext and EditorOptions; in SheetViewImpl they are cached,
 * and clearCellCache resets that cache.
 */
package com.lanrobex.office.excel.view;

import com.lanrobex.office.excel.command.ExcelUndoCommand;

import java.io.IOException;

import org.apache.poi.hssf.record.common.UnicodeString;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress;
import org.apache.poi.ss.usermodel.CellStyle;

import com.lanrobex.office.excel.model.CellEditor;
import com.lanrobex.office.excel.util.EditorOptions;

public interface SheetView {
	/**
	 * In SheetViewImpl, begin opens a group that collects later commands, end records the group as
	 * one command, and cancel drops it unrecorded.
	 */
	public void beginCompositeCommand() throws IOException;
	public void cancelCompositeCommand();
	public void endCompositeCommand() throws IOException;

	public boolean hasSheet();
	
    /**
     * In SheetViewImpl this returns null when either the row or the cell is absent, and it never
     * creates one.
     */
    public HSSFCell getCell(int rowIndex, int cellIndex);

	public HSSFRow getRow(int index);

	public HSSFSheet getSheet();

	/**
	 * In SheetViewImpl a missing row, a missing cell or a cell of blank type all count as blank.
	 */
	public boolean isCellBlank(int rowIndex, int cellIndex);
	public boolean isRowCellBlank(HSSFRow row, int cellIndex);

	/**
	 * In SheetViewImpl this is setCellTextWithStyle with a null style.
	 */
	public void setCellText(int row, int cell, String text) throws IOException;
	public void setCellTextWithStyle(int row, int cell, String text, CellStyle style) throws IOException;
	public void setCellRichText(int row, int cell, UnicodeString string) throws IOException;
	public void setCellSequence(CharSequence seq, int row, int cell) throws IOException;

	
	public void addUndoCommand(ExcelUndoCommand command) throws IOException;
	
	public void clearCellCache();
	
	/**
	 * Takes a row the caller already fetched; in SheetViewImpl it also returns null for
	 * zero-height rows, hidden columns and absent cells, where getCellModel falls back to a
	 * row-style model.
	 */
	public CellEditor getRowCellModel(HSSFRow row, int rowIndex, int cellIndex, CellContext context, EditorOptions options);
	public CellEditor getCellModel(int rowIndex, int cellIndex, CellContext context, EditorOptions options);
	/**
	 * In SheetViewImpl the text puts tabs between columns and newlines between rows, and ends with
	 * one newline.
	 */
	public CharSequence getSelectionText(Selection selection, CellContext context, EditorOptions options);
	
	/**
	 * With includeZeroHeightRows true, a zero-height row reports 0 instead of its stored height.
	 */
	public int getRowHeight(int index, boolean includeZeroHeightRows);
	public int getRowCount();
	public void setRowHeight(int row, int height);

    
	public int getColumnCount();	
	
	public int getColumnWidth(int i, boolean includeHiddenColumns);
	public int getColumnWidthOf(int i);
	public void setColumnWidth(int column, int width);
	
	public boolean isFrozen();
	public int getFrozenRows();
	public int getFrozenColumns();


	public void autoSizeColumn(int column);

	public boolean isColumnHidden(int index);
	public boolean isRowHidden(int index);
	
    public void applyCellStyle(HSSFCellStyle style, CellRangeAddress region) throws IOException;
    public void formatCells(HSSFCellStyle style, CellRangeAddress region) throws IOException;
    public void mergeSplitCells(HSSFCellStyle style, boolean merge, CellRangeAddress region) throws IOException;

	public void insertSheet(String addr) throws IOException;
	public void deleteSheet(int sheetToDelete) throws IOException;
	public void renameSheet(int  sheetRename, String renameAddress) throws IOException;


	public void deleteRange(Selection selection) throws IOException;

	/**
	 * Unlike the other range edits, this declares no IOException, and SheetViewImpl records no
	 * undo command for it.
	 */
	public void fillSelection(HSSFWorkbook wb, Selection selection);
    public void pasteCells(HSSFWorkbook wb, int rowIndex, int cellIndex) throws IOException;

    
	public void deleteColumns(Selection selection) throws IOException;
    public void deleteRows(Selection selection) throws IOException;
    
	public void freezeAt(int rows, int columns) throws IOException;
    public void freezeRows(int rows) throws IOException;
    public void freezeColumns(int columns) throws IOException;
    public void unfreeze() throws IOException;


    public void insertColumn(int column) throws IOException;
    public void insertRow(int row) throws IOException;
    public void insertCellsAbove(CellRangeAddress region) throws IOException;
    public void insertCellsLeft(CellRangeAddress region) throws IOException;
    
    public void deleteCellsAbove(CellRangeAddress region) throws IOException;


    public void resizeRowColumn(boolean rows, int selectionCoord, int coordinate) throws IOException;


    public void setRowColumnHidden(int index, int cellIndex,
			boolean value, boolean refreshHidden) throws IOException;
	
}
