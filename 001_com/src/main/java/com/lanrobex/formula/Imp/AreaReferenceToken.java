/*
 * Expands a rectangular cell area into one string of cell texts, each followed by "$$$". It reads
 * from the static FormulaParser.sheet03 when that is set and from sheet07 otherwise. Cells are
 * visited column by column, top to bottom within each column. The general and count forms differ
 * only in whether booleans become 1 or 0. The SIN form reads just the first cell, and the AND form
 * keeps only numeric and boolean values. getType reports 4 for an area whatever the children are.
 */
package com.lanrobex.formula.Imp;

import com.lanrobex.edit.excel03.ui.entity.BooleanCellValue;
import com.lanrobex.edit.excel03.ui.entity.Cell;
import com.lanrobex.edit.excel03.ui.entity.CellValue;
import com.lanrobex.edit.excel03.ui.entity.ErrorCellValue;
import com.lanrobex.edit.excel03.ui.entity.FormulaCellValue;
import com.lanrobex.edit.excel03.ui.entity.StringCellValue;
import com.lanrobex.formula.FormulaParser;

public class AreaReferenceToken extends BaseToken {

	/**
	 * Area bounds; the first and last cells give inclusive row and column limits for every
	 * traversal below.
	 */
	private AreaReference _areaReference;

	public AreaReferenceToken(AreaReference ar) {
		_areaReference = ar;
	}

	@Override
	public String getFormulaValue() {
		return null;
	}

	@Override
	public String getFormulaValue(ParseNode[] children) {
		String s = "";
		int firstRow = _areaReference.getFirstCell().getRow();
		int firstCol = _areaReference.getFirstCell().getCol();
		int lastRow = _areaReference.getLastCell().getRow();
		int lastCol = _areaReference.getLastCell().getCol();
		// sheet03 is tested first; when it is null the other branch reads sheet07 instead.
		if (FormulaParser.sheet03 != null) {
			// The outer loop runs over columns and the inner one over rows, so A1:B2 yields A1,
			// A2, B1, B2 in that order.
			for (int i = firstCol; i < lastCol + 1; i++) {
				for (int j = firstRow; j < lastRow + 1; j++) {
					// Only an index greater than the sheet's row or column count falls back to
					// "0"; such a position is never read from the sheet.
					if (j > FormulaParser.sheet03.getSheetMetaInfo()
							.getRowNumber()
							|| i > FormulaParser.sheet03.getSheetMetaInfo()
									.getColumnNumber()) {
						s += "0$$$";
					} else {
						Cell cell = FormulaParser.sheet03.getCell(j, i);
						// Booleans become 1 or 0 so numeric consumers can parse every segment;
						// e.g. cells 5, TRUE and one beyond the sheet give "5$$$1$$$0$$$".
						if (cell.getCellValue() instanceof BooleanCellValue) {
							s += Boolean.parseBoolean(cell.getCellValue()
									.getCellTextValue()) == true ? "1$$$" : "0$$$";
						} else {
							s += cell.getCellValue().getCellTextValue()
									+ "$$$";
						}
					}
				}
			}
		} else {
			// The sheet07 branch repeats the same steps with the excel07 entity classes.
			for (int i = firstCol; i < lastCol + 1; i++) {
				for (int j = firstRow; j < lastRow + 1; j++) {
					if (j > FormulaParser.sheet07.getSheetMetaInfo()
							.getRowNumber()
							|| i > FormulaParser.sheet07.getSheetMetaInfo()
									.getColumnNumber()) {
						s += "0$$$";
					} else {
						com.lanrobex.edit.excel07.ui.entity.Cell cell = FormulaParser.sheet07
								.getCell(j, i);
						if (cell.getCellValue() instanceof com.lanrobex.edit.excel07.ui.entity.BooleanCellValue) {
							s += Boolean.parseBoolean(cell.getCellValue()
									.getCellTextValue()) == true ? "1$$$" : "0$$$";
						} else {
							s += cell.getCellValue().getCellTextValue()
									+ "$$$";
						}
					}
				}
			}
		}
		return s;
	}

	/**
	 * Same traversal as getFormulaValue, but boolean cells keep their own text instead of being
	 * turned into 1 or 0.
	 */
	public String getFormulaValueForCount() {
		String s = "";
		int firstRow = _areaReference.getFirstCell().getRow();
		int firstCol = _areaReference.getFirstCell().getCol();
		int lastRow = _areaReference.getLastCell().getRow();
		int lastCol = _areaReference.getLastCell().getCol();
		if (FormulaParser.sheet03 != null) {
			for (int i = firstCol; i < lastCol + 1; i++) {
				for (int j = firstRow; j < lastRow + 1; j++) {
					if (j > FormulaParser.sheet03.getSheetMetaInfo()
							.getRowNumber()
							|| i > FormulaParser.sheet03.getSheetMetaInfo()
									.getColumnNumber()) {
						s += "0$$$";
					} else {
						Cell cell = FormulaParser.sheet03.getCell(j, i);
						s += cell.getCellValue().getCellTextValue() + "$$$";
					}
				}
			}
		} else {
			for (int i = firstCol; i < lastCol + 1; i++) {
				for (int j = firstRow; j < lastRow + 1; j++) {
					if (j > FormulaParser.sheet07.getSheetMetaInfo()
							.getRowNumber()
							|| i > FormulaParser.sheet07.getSheetMetaInfo()
									.getColumnNumber()) {
						s += "0$$$";
					} else {
						com.lanrobex.edit.excel07.ui.entity.Cell cell = FormulaParser.sheet07
								.getCell(j, i);
						s += cell.getCellValue().getCellTextValue() + "$$$";
					}
				}
			}
		}
		return s;
	}

	/*SIN函数：入参是一个必须由一个单元格构成的区域，例如A1:A1*/
	public String getFormulaValueForSIN() {
		// Reads only the area's first cell, without the sheet-size check the other methods make,
		// and returns its text with one trailing "$$$".
		String s = "";
		int firstRow = _areaReference.getFirstCell().getRow();
		int firstCol = _areaReference.getFirstCell().getCol();
		_areaReference.getLastCell().getRow();
		_areaReference.getLastCell().getCol();
		if (FormulaParser.sheet03 != null) {
			Cell cell = FormulaParser.sheet03.getCell(firstRow, firstCol);
			s += cell.getCellValue().getCellTextValue() + "$$$";
		} else {
			com.lanrobex.edit.excel07.ui.entity.Cell cell = FormulaParser.sheet07
					.getCell(firstRow, firstCol);
			s += cell.getCellValue().getCellTextValue() + "$$$";
		}
		return s;
	}

	/*AND函数*/
	public String getFormulaValueForAND() {
		// Text cells and positions outside the sheet are skipped, and an error cell aborts the
		// whole call. Formula and other cells are kept only when their text parses as a double,
		// and booleans become 1 or 0.
		String s = "";
		int firstRow = _areaReference.getFirstCell().getRow();
		int firstCol = _areaReference.getFirstCell().getCol();
		int lastRow = _areaReference.getLastCell().getRow();
		int lastCol = _areaReference.getLastCell().getCol();
		if (FormulaParser.sheet03 != null) {
			for (int i = firstCol; i < lastCol + 1; i++) {
				for (int j = firstRow; j < lastRow + 1; j++) {
					if (j > FormulaParser.sheet03.getSheetMetaInfo()
							.getRowNumber()
							|| i > FormulaParser.sheet03.getSheetMetaInfo()
									.getColumnNumber()) {
						// Unlike getFormulaValue, positions past the sheet add nothing here rather
						// than "0".
						continue;
					} else {
						Cell cell = FormulaParser.sheet03.getCell(j, i);
						{
							CellValue cv = cell.getCellValue();
							if (cv instanceof StringCellValue) {
								continue;
							} else if (cv instanceof ErrorCellValue) {
								throw new RuntimeException("AND error");
							} else if (cv instanceof FormulaCellValue) {
								try {
									String fcv = ((FormulaCellValue) cv)
											.getDisplayValue();
									// Parsing only tests for numeric form; the display text
									// itself, not d, is appended, so "1E3" stays "1E3".
									double d = Double.parseDouble(fcv);
									s += fcv + "$$$";
								} catch (Exception e) {
									// Formula results that are not numeric are dropped without
									// notice.
									continue;
								}
							} else if (cv instanceof BooleanCellValue) {
								s += Boolean.parseBoolean(cv.getCellTextValue()) ? "1$$$" : "0$$$";
							} else {
								try {
									double d = Double.parseDouble(cv
											.getCellTextValue());
									s += cv.getCellTextValue() + "$$$";
								} catch (Exception e) {
									continue;
								}
							}
						}
					}
				}
			}
		} else {
			// Mirrors the sheet03 branch with the excel07 entity classes, including the exception
			// on an error cell.
			for (int i = firstCol; i < lastCol + 1; i++) {
				for (int j = firstRow; j < lastRow + 1; j++) {
					if (j > FormulaParser.sheet07.getSheetMetaInfo()
							.getRowNumber()
							|| i > FormulaParser.sheet07.getSheetMetaInfo()
									.getColumnNumber()) {
						continue;
					} else {
						com.lanrobex.edit.excel07.ui.entity.Cell cell = FormulaParser.sheet07
								.getCell(j, i);
						{
							com.lanrobex.edit.excel07.ui.entity.CellValue cv = cell
									.getCellValue();
							if (cv instanceof com.lanrobex.edit.excel07.ui.entity.StringCellValue) {
								continue;
							} else if (cv instanceof com.lanrobex.edit.excel07.ui.entity.ErrorCellValue) {
								throw new RuntimeException("AND error");
							} else if (cv instanceof com.lanrobex.edit.excel07.ui.entity.FormulaCellValue) {
								try {
									String fcv = ((com.lanrobex.edit.excel07.ui.entity.FormulaCellValue) cv)
											.getDisplayValue();
									double d = Double.parseDouble(fcv);
									s += fcv + "$$$";
								} catch (Exception e) {
									continue;
								}
							} else if (cv instanceof com.lanrobex.edit.excel07.ui.entity.BooleanCellValue) {
								s += Boolean.parseBoolean(cv.getCellTextValue()) ? "1$$$" : "0$$$";
							} else {
								try {
									double d = Double.parseDouble(cv
											.getCellTextValue());
									s += cv.getCellTextValue() + "$$$";
								} catch (Exception e) {
									continue;
								}
							}
						}
					}
				}
			}
		}
		return s;
	}

	@Override
	public int getType(ParseNode[] children) {
		// Type code 4 marks an area operand.
		return 4;
	}
}
