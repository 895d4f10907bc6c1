/*
 * Applies a cell style to a range and keeps what undo needs to put back. applyStyle first scans
 * the current styles into run iterators: cells always, and row styles as well for a full-row
 * range. Then it sets the new style, on whole rows for a full-row range or on each cell for an
 * ordinary range. Undo walks the saved row runs and then the saved cell runs, restoring each
 * style.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.DerivedCellStyle;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Format cells
 */
public class FormatCellsCommand extends ExcelUndoCommand {

	/**
	 * Cleared by dispose, so redo and undo need it set.
	 */
	private transient Sheet sheet;
	CellRunIterator _oldStylesCells;
	CellRunIterator _oldStylesRows;
	CellRunIterator _oldStylesCols;
	CellStyle _newStyle;
	short _bordersToRestore = (short) 0;
	private CellRange _selection;

	/**
	 * Must run before any style is changed, because it reads the styles in place; it relies on
	 * sheet and _selection already being assigned.
	 */
	private void saveOldStyles() {
		_oldStylesCells = new CellRunIterator();
		_oldStylesCells.scanRows(sheet, _selection);
		if (_selection.isFullRowRange()) {
			_oldStylesRows = new CellRunIterator();
			_oldStylesRows.scanColumns(sheet, _selection);
		}
		if (_selection.isFullColumnRange()) {
			_oldStylesCols = new CellRunIterator();
			_oldStylesCols.prepareRows(sheet, _selection);
		}
	}

	public void applyStyle(CellStyle style, Sheet sh, CellRange selection) {
		sheet = sh;
		_selection = selection;

		// With an invalid range or a null style nothing is saved, so the iterators stay null and
		// undo skips them.
		if (!_selection.isValid() || style == null)
			return;

		saveOldStyles();

		_newStyle = style;
		// A full-row range styles the rows themselves and creates any that are missing. A
		// full-column range matches neither branch, so this method changes no style for it.
		if (selection.isFullRowRange()) {
			for (int i = _selection.getFirstRow(); i <= _selection.getLastRow(); ++i) {
				Row curRow = sh.getRow(i);
				if (curRow == null) {
					curRow = sh.createRow(i);
				}
				curRow.setRowStyle(style);
			}
		} else if (!selection.isFullColumnRange()) {
			for (int i = _selection.getFirstRow(); i <= _selection.getLastRow(); ++i) {
				Row curRow = sh.getRow(i);
				if (curRow == null) {
					curRow = sh.createRow(i);
				}
				for (int j = _selection.getFirstColumn(); j <= _selection.getLastColumn(); ++j) {
					Cell cell = curRow.getCell(j);
					// Missing cells are created so that every cell in the rectangle carries the
					// style: rows 1..2 with columns 0..1 style four cells.
					if (cell == null) {
						cell = curRow.createCell(j);
					}
					cell.setCellStyle(_newStyle);
				}
			}
		}
	}

	@Override
	public void dispose() {
		sheet = null;
	}

	@Override
	public int getCommandType() {
		return 7;
	}

	@Override
	public void redo() {
		// Only a style that is not a DerivedCellStyle is reapplied. Reapplying goes back through
		// applyStyle, which scans the current styles again into new iterators.
		if (!(_newStyle instanceof DerivedCellStyle)) {
			applyStyle(_newStyle, sheet, _selection);
		}
	}

	@Override
	public void undo() {
		if (_oldStylesRows != null) {
			// Row styles are restored before cell styles, and rows or cells that no longer exist
			// are skipped.
			while (!_oldStylesRows.isAtEnd()) {
				CellRunIterator.CellPosition cPos = _oldStylesRows.currentPosition();
				Row row = sheet.getRow(cPos.row);
				if (row != null) {
					row.restoreRowStyle(cPos.type);
				}
				_oldStylesRows.advance();
			}
		}
		if (_oldStylesCells != null) {
			while (!_oldStylesCells.isAtEnd()) {
				CellRunIterator.CellPosition cPos = _oldStylesCells.currentPosition();
				Row row = sheet.getRow(cPos.row);
				if (row != null) {
					Cell cell = row.getCell(cPos.column);
					if (cell != null) {
						cell.setCellStyle(cPos.type);
					}
				}
				_oldStylesCells.advance();
			}
		}
	}

	@Override
	public void writeTo(RandomAccessFile raFile) throws IOException {

	}

}
