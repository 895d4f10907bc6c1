/*
 * Resolves one cell reference against the static FormulaParser.sheet03, or sheet07 when sheet03 is
 * null, giving both the cell's text and a type code. getFormulaValue and getType each repeat the
 * same lookup and bounds check. Their results therefore agree only while the sheet does not change
 * between the two calls. A position past the sheet's row or column count reads as "0" with number
 * type 1.
 */
package com.lanrobex.formula.Imp;

import com.lanrobex.edit.excel03.ui.entity.BooleanCellValue;
import com.lanrobex.edit.excel03.ui.entity.Cell;
import com.lanrobex.edit.excel03.ui.entity.CellValue;
import com.lanrobex.edit.excel03.ui.entity.FormulaCellValue;
import com.lanrobex.edit.excel03.ui.entity.NumericCellValue;
import com.lanrobex.edit.excel03.ui.entity.StringCellValue;
import com.lanrobex.formula.FormulaParser;

public class CellReferenceToken extends BaseToken {

	/**
	 * Row and column of the referenced cell, read afresh on each evaluation.
	 */
	private CellReference _cellReference;

	public CellReferenceToken(CellReference cr) {
		_cellReference = cr;
	}

	@Override
	public String getFormulaValue() {
		return null;
	}

	private static final int debugValue = 3;

	@Override
	public String getFormulaValue(ParseNode[] children) {
		String s;
		if (FormulaParser.sheet03 != null) {
			int rowIndex = _cellReference.getRow();
			int cellIndex = _cellReference.getCol();
			// Only an index greater than the sheet's count falls back to "0"; an index equal to it
			// is still looked up.
			if (rowIndex > FormulaParser.sheet03.getSheetMetaInfo()
					.getRowNumber()
					|| cellIndex > FormulaParser.sheet03.getSheetMetaInfo()
							.getColumnNumber()) {
				s = "0";
			} else {
				Cell mCell = FormulaParser.sheet03.getCell(rowIndex, cellIndex);
				CellValue cellValue = mCell.getCellValue();
				// Formula cells give their computed display value rather than their text, so a
				// reference to a formula yields its result.
				if (cellValue instanceof FormulaCellValue) {
					s = ((FormulaCellValue) cellValue).getDisplayValue();
				} else {
					s = mCell.getCellValue().getCellTextValue();
				}
			}
		} else {
			// The sheet07 branch repeats the same steps with the excel07 entity classes.
			int rowIndex = _cellReference.getRow();
			int cellIndex = _cellReference.getCol();
			if (rowIndex > FormulaParser.sheet07.getSheetMetaInfo()
					.getRowNumber()
					|| cellIndex > FormulaParser.sheet07.getSheetMetaInfo()
							.getColumnNumber()) {
				s = "0";
			} else {
				com.lanrobex.edit.excel07.ui.entity.Cell mCell = FormulaParser.sheet07
						.getCell(rowIndex, cellIndex);
				com.lanrobex.edit.excel07.ui.entity.CellValue cellValue = mCell
						.getCellValue();
				if (cellValue instanceof com.lanrobex.edit.excel07.ui.entity.FormulaCellValue) {
					s = ((com.lanrobex.edit.excel07.ui.entity.FormulaCellValue) cellValue)
							.getDisplayValue();
				} else {
					s = mCell.getCellValue().getCellTextValue();
				}
			}
		}
		return s;
	}

	@Override
	public int getType(ParseNode[] children) {
		int type = 0;
		if (FormulaParser.sheet03 != null) {
			int rowIndex = _cellReference.getRow();
			int cellIndex = _cellReference.getCol();
			if (rowIndex > FormulaParser.sheet03.getSheetMetaInfo()
					.getRowNumber()
					|| cellIndex > FormulaParser.sheet03.getSheetMetaInfo()
							.getColumnNumber()) {
				// Cells outside the sheet are typed 1, matching the "0" text that getFormulaValue
				// returns for them.
				type = 1;
			} else {
				Cell mCell = FormulaParser.sheet03.getCell(rowIndex, cellIndex);
				CellValue cellValue = mCell.getCellValue();
				// Boolean maps to 2, string to 0, numeric and formula to 1, and any other value
				// kind to 0 (text).
				type =
						cellValue instanceof BooleanCellValue ? 2
						: cellValue instanceof StringCellValue ? 0
								: cellValue instanceof NumericCellValue ? 1
										: cellValue instanceof FormulaCellValue ? 1
												: 0;
			}
		} else {
			int rowIndex = _cellReference.getRow();
			int cellIndex = _cellReference.getCol();
			if (rowIndex > FormulaParser.sheet07.getSheetMetaInfo()
					.getRowNumber()
					|| cellIndex > FormulaParser.sheet07.getSheetMetaInfo()
							.getColumnNumber()) {
				type = 1;
			} else {
				com.lanrobex.edit.excel07.ui.entity.Cell mCell = FormulaParser.sheet07
						.getCell(rowIndex, cellIndex);
				com.lanrobex.edit.excel07.ui.entity.CellValue cellValue = mCell
						.getCellValue();
				type =
						cellValue instanceof com.lanrobex.edit.excel07.ui.entity.BooleanCellValue ? 2
						: cellValue instanceof com.lanrobex.edit.excel07.ui.entity.StringCellValue ? 0
								: cellValue instanceof com.lanrobex.edit.excel07.ui.entity.NumericCellValue ? 1
										: cellValue instanceof com.lanrobex.edit.excel07.ui.entity.FormulaCellValue ? 1
												: 0;
			}
		}
		return type;
	}

}
