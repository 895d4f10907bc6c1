/*
 * Applies user edits to the workbook's current sheet: inserting and deleting rows and columns,
 * setting cell numbers, text, formulas and styles, and recomputing formula results. Each edit
 * marks the workbook as edited and then works on the sheet transform's row list. That list is
 * expected to be sorted by row number, with each row's cells sorted by column, so the Find and
 * FindInsert helpers can stop early and return insertion points. Structural edits shift row and
 * column numbers, merged regions, column widths and formula tokens together. They then call
 * UpdateCellFormulaValue, which re-evaluates formula cells and recomputes the sheet's used bounds.
 */
package com.lanrobex.xls.edit;

import com.lanrobex.edit.excel03.ui.entity.CellStyle;
import com.lanrobex.edit.excel03.ui.entity.StringCellValue;
import com.lanrobex.edit.excel03.ui.entity.TextWR;
import com.lanrobex.xls.edit.util.CreateTransform;
import com.lanrobex.xls.edit.util.DefaultFormat;
import com.lanrobex.xls.formula.ExcelFormulaExtract;
import com.lanrobex.xls.formula.paser.TokenPaser;
import com.lanrobex.xls.model.NonUiFormat;
import com.lanrobex.xls.model.REF;
import com.lanrobex.xls.model.Sheet;
import com.lanrobex.xls.model.WorkBookXLS;
import com.lanrobex.xls.model.transform.CellTransform;
import com.lanrobex.xls.model.transform.RowTransform;
import com.lanrobex.xls.model.transform.SheetTransform;
import com.lanrobex.xls.model.transform.WorkbookTransform;
import com.lanrobex.xls.record.atom.COLINFO;
import com.lanrobex.xls.record.atom.DIMENSIONS;
import com.lanrobex.xls.record.atom.MERGECELLS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class AreaEdit {

	// cell record types
	static final int IDE_BLANK = 0x0201;
	/**
	 * These are the values compared against CellTransform.getCellType(). They match the BIFF
	 * record numbers for blank, number, shared-string label and formula cells.
	 */
	static final int IDE_NUMBER = 0x0203;
	static final int IDE_TEXT = 0x00fd;
	static final int IDE_FORMULA = 0x0006;

	static final int IDE_BOOLERR = 0x0205;

	Sheet sheet;
	SheetTransform sheetTrans;
	/**
	 * Row transforms of the edited sheet, expected in ascending row number. Every lookup and every
	 * insert position in this class depends on that order.
	 */
	ArrayList<RowTransform> rows;
	DIMENSIONS dimensions;
	ArrayList<COLINFO> colinfos;
	MERGECELLS mergecells;
	ArrayList<REF> refs;
	/**
	 * Column widths indexed by column number. insertCol inserts an entry and deleteCol removes
	 * one, so widths stay attached to their columns after a shift.
	 */
	ArrayList<Integer> columnWidths;
	// formula value states
	public final static byte oldValue = 0;
	public final static byte countingValue = 1;
	public final static byte newValue = 2;

	/**
	 * The sheet is chosen once, from the workbook's sheet index at construction time. The fields
	 * are never reassigned, so an instance keeps editing that sheet even if the index later
	 * changes.
	 */
	public AreaEdit() {

		int sheetCount = WorkBookXLS.getInstance().getSheetIndex();
		Sheet sheet = WorkBookXLS.getInstance().getSheets().get(sheetCount);
		SheetTransform sheetTrans = WorkbookTransform.getInstance()
				.getSheetTransforms().get(sheetCount);
		this.sheet = sheet;
		this.sheetTrans = sheetTrans;
		this.rows = sheetTrans.getRowTransforms();
		this.dimensions = sheet.getDimensions();
		this.colinfos = sheet.getColinfos();
		this.refs = sheetTrans.getRefs();
		this.columnWidths = sheetTrans.getColumnWidths();

	}

	/**
	 * Inserts a blank row at iRow and returns false if any shifted formula can no longer be
	 * converted back to an editable expression, or if any formula then evaluates to NaN.
	 */
	public boolean insertRow(int iRow) throws IOException {

		WorkBookXLS.getInstance().setEdited(true);
		boolean isSuced = true;
		// Rows at or below iRow move down by one. Formulas in every row are shifted as well,
		// because a reference can point across the insert point from any row.
		for (int i = 0; i < rows.size(); i++) {
			RowTransform rowCell = rows.get(i);
			int iRowIndex = rowCell.getRowNumber();
			if (iRowIndex >= iRow)
				rowCell.setRowNumber(iRowIndex + 1);
			for (int j = 0; j < rowCell.getCellTransforms().size(); j++) {
				CellTransform colCell = rowCell.getCellTransforms().get(j);
				int cellType = colCell.getCellType();
				if (cellType == IDE_FORMULA) {
					if (!ModifyFormula(colCell, iRow, true, true))
						isSuced = false;
				}
			}
		}

		// After the shift, row iRow-1 keeps its number, so its styled cells are copied as blanks
		// into a new row iRow placed right after it. When iRow is 0, FindRow(-1) returns -1 and no
		// style row is created. This step must run after the shift loop, otherwise the new row
		// would be renumbered too.
		int findr = FindRow(iRow - 1);
		if (findr != -1) {
			RowTransform newRow = CopyRowTransformStyle(rows.get(findr));
			if (newRow != null)
				rows.add(findr + 1, newRow);
		}

		// Merged regions move the same way. For example, a region covering rows 4 to 6 becomes
		// rows 5 to 7 for iRow 4. For iRow 5 it becomes rows 4 to 7, so the region grows by the
		// inserted row.
		for (int i = 0; i < refs.size(); i++) {
			REF mergedCell = refs.get(i);
			int rowStart = mergedCell.getRwFirst();
			int rowEnd = mergedCell.getRwLast();
			if (rowStart >= iRow)
				mergedCell.setRwFirst((short) (rowStart + 1));
			if (rowEnd >= iRow)
				mergedCell.setRwLast((short) (rowEnd + 1));
		}
		// The maximum row bound is exclusive, so it is raised to at least the last row number plus
		// one.
		if (rows.size() > 0) {
			int iLastRow = rows.get(rows.size() - 1).getRowNumber();
			int iMaxRow = sheetTrans.getMaxRow();
			if (iMaxRow <= iLastRow + 1)
				iMaxRow = iLastRow + 1;
			sheetTrans.setMaxRow(iMaxRow);
		}

		if (!UpdateCellFormulaValue())
			isSuced = false;

		return isSuced;
	}

	/**
	 * Removes row iRow, pulls later rows up by one, and returns false if any formula fails to
	 * re-encode or evaluates to NaN.
	 */
	public boolean deleteRow(int iRow) throws IOException {

		WorkBookXLS.getInstance().setEdited(true);
		boolean isSuced = true;
		for (int i = 0; i < rows.size(); i++) {
			RowTransform rowCell = rows.get(i);
			int iRowIndex = rowCell.getRowNumber();
			// A row after iRow is renumbered, while the row equal to iRow is removed. The index is
			// stepped back so the next row, now at index i, is not skipped.
			if (iRowIndex > iRow)
				rowCell.setRowNumber(iRowIndex - 1);
			else if (iRowIndex == iRow) {
				rows.remove(i);
				--i;
			}
			// The formula loop below still runs on rowCell, including the row just taken out of
			// the list.
			for (int j = 0; j < rowCell.getCellTransforms().size(); j++) {
				CellTransform colCell = rowCell.getCellTransforms().get(j);
				int cellType = colCell.getCellType();
				if (cellType == IDE_FORMULA) {
					if (!ModifyFormula(colCell, iRow, true, false)) {
						isSuced = false;
					}
				}
			}
		}
		// For each merged region: a region above the deleted row is untouched, and a region below
		// it moves up one row. When the deleted row falls inside a region, the region is either
		// removed or has its last row pulled up, depending on its height and width as checked
		// below. Removals step i back so no region is skipped.
		for (int i = 0; i < refs.size(); i++) {
			REF mergedCell = refs.get(i);
			short rowStart = mergedCell.getRwFirst();
			short rowEnd = mergedCell.getRwLast();
			if (iRow > rowEnd) {
			} else {
				if (iRow < rowStart) {
					rowStart--;
					rowEnd--;
					mergedCell.setRwFirst(rowStart);
					mergedCell.setRwLast(rowEnd);
				} else {
					if (rowEnd == rowStart) {
						refs.remove(i);
						--i;
					} else {
						short colStart = mergedCell.getColFirst();
						short colEnd = mergedCell.getColLast();
						if (colEnd - colStart > 1) {
							rowEnd--;
							mergedCell.setRwLast(rowEnd);
						} else {
							if (colStart == colEnd) {
								refs.remove(i);
								--i;
							} else {
								rowEnd--;
								mergedCell.setRwLast(rowEnd);
							}
						}
					}
				}
			}
		}

		{

			// These bounds are only widened here. UpdateCellFormulaValue finishes with
			// UpdateRegion, which recomputes all bounds from the remaining rows.
			if (rows.size() > 0) {
				int iLastRow = rows.get(rows.size() - 1).getRowNumber();
				int iStartRow = rows.get(0).getRowNumber();
				int iMaxRow = sheetTrans.getMaxRow();
				if (iMaxRow <= iLastRow + 1)
					iMaxRow = iLastRow + 1;
				sheetTrans.setMaxRow(iMaxRow);
				int iMinRow = sheetTrans.getMinRow();
				if (iMinRow > iStartRow)
					iMinRow = iStartRow;
				sheetTrans.setMinRow(iMinRow);
			}
		}

		if (!UpdateCellFormulaValue())
			isSuced = false;

		return isSuced;
	}

	/**
	 * Inserts a column at iCol in every row, shifting cell column numbers, row column ranges,
	 * merged regions, column widths and formula references. Returns false if any formula fails to
	 * re-encode or evaluates to NaN.
	 */
	public boolean insertCol(int iCol) throws IOException {

		WorkBookXLS.getInstance().setEdited(true);
		boolean isSuced = true;
		for (int i = 0; i < rows.size(); i++) {
			RowTransform rowCell = rows.get(i);
			int iColMac = rowCell.getColumnMax();
			int iColMin = rowCell.getColumnMin();
			// A row's column range moves right only at the ends that lie at or past iCol. For a
			// row spanning columns 2 to 6, inserting at 4 leaves the minimum at 2 and moves the
			// maximum to 7.
			if (iColMac >= iCol)
				rowCell.setColumnMax(iColMac + 1);
			if (iColMin >= iCol)
				rowCell.setColumnMin(iColMin + 1);
			for (int j = 0; j < rowCell.getCellTransforms().size(); j++) {
				CellTransform colCell = rowCell.getCellTransforms().get(j);
				int cellType = colCell.getCellType();

				int iColIndex = colCell.getColumnNumber();
				if (iColIndex >= iCol) {
					colCell.setColumnNumber(iColIndex + 1);
				}
				if (cellType == IDE_FORMULA) {
					if (!ModifyFormula(colCell, iCol, false, true))
						isSuced = false;
				}

				// The cell left of the insert point is not shifted, so a styled cell there gets a
				// blank copy of its formats at column iCol. The copy is placed directly after it,
				// which keeps the row sorted by column.
				if (iColIndex == iCol - 1) {
					if (!IsFormatDefault(colCell)) {
						// the new column takes the style of the column to its left
						CellTransform NewCell = new CellTransform();
						NewCell.setCellType(IDE_BLANK);
						NewCell.setColumnNumber(iCol);
						NewCell.setEdited(true);
						NewCell.setNonUiFormat(copyNonUiFormat(colCell
								.getNonUiFormat()));
						NewCell.setFormatContent(copyCellStyle(colCell
								.getFormatContent()));
						NewCell.setParentRowTransform(rowCell);

						rowCell.getCellTransforms().add(j + 1, NewCell);

						// Skips the new cell so the loop does not shift it or copy its style
						// again.
						j++;
					}
				}
			}
		}

		boolean is_whole_sheet_merged = false;

		for (int i = 0; i < refs.size(); i++) {
			REF mergedCell = refs.get(i);
			int colStart = mergedCell.getColFirst();
			int colEnd = mergedCell.getColLast();
			// A region reaching column 0xff whose last row reads -1 as a short is left unshifted.
			// Its presence also stops the column width list from changing below.
			if (colEnd == 0xff && mergedCell.getRwLast() == -1) {
				is_whole_sheet_merged = true;
			} else {
				if (colStart >= iCol)
					mergedCell.setColFirst((short) (colStart + 1));
				if (colEnd >= iCol)
					mergedCell.setColLast((short) (colEnd + 1));
			}
		}

		if (!is_whole_sheet_merged) {
			// When iCol lies past the end of the width list, the list is padded with 8 up to index
			// iCol. For example, a size 3 and iCol 5 give a size of 6. Inside the list, the new
			// column takes its left neighbour's width, or 8 at column 0.
			if (iCol >= columnWidths.size()) {
				while (columnWidths.size() <= iCol) {
					columnWidths.add(8);
				}
			} else {
				if (iCol == 0) {
					columnWidths.add(iCol, 8);
				} else {
					columnWidths.add(iCol, columnWidths.get(iCol - 1));
				}
			}
		}

		// Recomputes the sheet bounds from the rows, because the row column ranges changed above.
		UpdateRegion();

		if (!UpdateCellFormulaValue())
			isSuced = false;

		return isSuced;
	}

	/**
	 * Deletes column iCol from every row and rebuilds each row's column range from the cells that
	 * remain. Returns false if any formula fails to re-encode or evaluates to NaN.
	 */
	public boolean deleteCol(int iCol) throws IOException {

		WorkBookXLS.getInstance().setEdited(true);

		boolean isSuced = true;
		for (int i = 0; i < rows.size(); i++) {
			RowTransform rowCell = rows.get(i);
			// colMin starts at 0xFF and colMax at -1, so the first surviving cell sets both.
			int colMin = 0xFF;
			int colMax = -1;
			for (int j = 0; j < rowCell.getCellTransforms().size(); j++) {
				CellTransform colCell = rowCell.getCellTransforms().get(j);
				int cellType = colCell.getCellType();
				int iColIndex = colCell.getColumnNumber();
				// Cells right of iCol move left, and the cell at iCol is removed. The continue
				// skips both the range tracking and the formula update for the removed cell.
				if (iColIndex > iCol)
					colCell.setColumnNumber(iColIndex - 1);
				else if (iColIndex == iCol) {
					rowCell.getCellTransforms().remove(j);
					--j;
					continue;
				}
				iColIndex = colCell.getColumnNumber();
				if (iColIndex > colMax)
					colMax = iColIndex;
				if (iColIndex < colMin)
					colMin = iColIndex;

				if (cellType == IDE_FORMULA) {
					if (!ModifyFormula(colCell, iCol, false, false))
						isSuced = false;
				}
			}
			// A row left with no cells is dropped. Otherwise its range becomes [colMin, colMax +
			// 1), with the maximum stored exclusive.
			int rowSize = rowCell.getCellTransforms().size();
			if (rowSize == 0) {
				rows.remove(i);
				--i;
			} else {
				rowCell.setColumnMax(colMax + 1);
				rowCell.setColumnMin(colMin);
			}
		}
		for (int i = 0; i < refs.size(); i++) {
			REF mergedCell = refs.get(i);
			short colStart = mergedCell.getColFirst();
			short colEnd = mergedCell.getColLast();
			// The same large region that insertCol leaves unshifted is left alone here. Other
			// regions move left when they lie past iCol. When iCol falls inside a region, the
			// region is removed or narrowed by one column, depending on its width and height.
			if (colEnd == 0xff && mergedCell.getRwLast() == -1) {
			} else {
				if (iCol > colEnd) {
				} else {
					if (iCol < colStart) {
						colStart--;
						colEnd--;
						refs.get(i).setColFirst(colStart);
						refs.get(i).setColLast(colEnd);
					} else {
						if (colEnd == colStart) {
							refs.remove(i);
							--i;
						} else {
							if (colEnd - colStart > 1) {
								colEnd--;
								refs.get(i).setColLast(colEnd);
							} else {
								short rowStart = refs.get(i).getRwFirst();
								short rowEnd = refs.get(i).getRwLast();
								if (rowEnd == rowStart) {
									refs.remove(i);
									--i;
								} else {
									colEnd--;
									refs.get(i).setColLast(colEnd);
								}
							}
						}
					}
				}
			}
		}

		// The deleted column's width is removed only if the list reaches that far, so later widths
		// move left with their columns.
		if (columnWidths.size() > iCol) {
			columnWidths.remove(iCol);
		}

		UpdateRegion();

		if (!UpdateCellFormulaValue())
			isSuced = false;

		return isSuced;
	}

	// // Util

	/**
	 * Shifts the references in a formula after a row or column was inserted
	 * or deleted.
	 * 
	 * @param formula
	 * @param iRow
	 *            index of the inserted or deleted row or column
	 * @param isRow
	 *            true for a row operation, false for a column operation
	 * @param isIns
	 *            the operation, true means insert and false means delete
	 * @return whether the modified formula is still valid
	 * @throws IOException
	 */
	public boolean ModifyFormula(CellTransform formula, int iRow,
			boolean isRow, boolean isIns) throws IOException {
		// The tokens are edited on a copy. If the shifted tokens cannot be turned back into an
		// editable expression, the cell keeps its original tokens and text.
		byte[] tokens = new byte[formula.getTokenValue().length];
		System.arraycopy(formula.getTokenValue(), 0, tokens, 0, tokens.length);

		// iRow carries the column index when isRow is false. The TokenPaser call chosen here works
		// on the copy, and the result is read back from that copy below.
		if (isRow)// row operation
		{
			if (isIns)
				TokenPaser.ModifyTokensByInsRow(tokens, iRow);
			else
				TokenPaser.ModifyTokensByDelRow(tokens, iRow);
		} else // column operation
		{
			if (isIns) {
				TokenPaser.ModifyTokensByInsCol(tokens, iRow);
			} else {
				TokenPaser.ModifyTokensByDelCol(tokens, iRow);
			}
		}

		String new_expression = null;
		if ((new_expression = TokenPaser.Tokens2Expression(tokens)) == null) {
			return false;
		} else {
			// Both the token bytes and the expression text are stored only after the new
			// expression passes the round-trip check in checkEditable.
			if (checkEditable(new_expression)) {
				formula.setTokenValue(tokens);
				formula.setResolveTokenValue(new_expression);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Rebuilds the sheet's used area from the row list. Row bounds come from the row numbers and
	 * column bounds from each row's column range. The stored maximums are the largest value found
	 * plus one.
	 */
	public void UpdateRegion() {
		int iRowStart = 0xFFFF;
		int iRowEnd = 0;
		int iColStart = 0xFF;
		int iColEnd = 0;
		if (rows.size() != 0) {
			// For example, rows 2 and 5 whose column ranges are [1, 4) and [0, 3) give a minimum
			// row of 2, a maximum row of 6, a minimum column of 0 and a maximum column of 5.
			for (int i = 0; i < rows.size(); i++) {
				RowTransform rowCells = rows.get(i);
				int iRowIndex = rowCells.getRowNumber();
				int iColFirst = rowCells.getColumnMin();
				int iColLast = rowCells.getColumnMax();
				if (iRowIndex < iRowStart)
					iRowStart = iRowIndex;
				if (iRowIndex > iRowEnd)
					iRowEnd = iRowIndex;
				if (iColFirst < iColStart)
					iColStart = iColFirst;
				if (iColLast > iColEnd)
					iColEnd = iColLast;
			}
		} else {
			// An empty sheet ends with both minimum and maximum set to 0 for rows and for columns.
			iRowStart = 0;
			iRowEnd = -1;
			iColStart = 0;
			iColEnd = -1;
		}
		sheetTrans.setMinRow(iRowStart);
		sheetTrans.setMaxRow(iRowEnd + 1);
		sheetTrans.setMinColumn(iColStart);
		sheetTrans.setMaxColumn(iColEnd + 1);
	}

	// // set Content and format

	public boolean EditCellNullContent(int iRow, int iCol) {
		// Clears the content of cell (iRow, iCol). A cell with default formatting is removed
		// entirely, while a styled cell is kept as a blank. When there is no such cell, the method
		// returns true without touching the bounds or re-evaluating formulas.
		WorkBookXLS.getInstance().setEdited(true);
		int findr = FindRow(iRow);
		if (findr == -1) {
			return true;
		} else {
			int findc = FindCol(findr, iCol);
			if (findc == -1) {
				return true;
			} else {
				CellTransform ColCell = rows.get(findr).getCellTransforms()
						.get(findc);
				if (IsFormatDefault(ColCell)) {
					rows.get(findr).getCellTransforms().remove(findc);
				} else {
					ColCell.setCellType(IDE_BLANK);
					ColCell.setEdited(true);
				}
			}
		}
		// set region
		{
			UpdateRegion();
		}
		return UpdateCellFormulaValue();
	}

	// // number
	public boolean EditCellContent(int iRow, int iCol, double value) {
		// Each content and format setter follows the same three cases. With no row, a new row
		// holding the cell is inserted at its sorted position. With a row but no cell, a cell is
		// inserted at its sorted column position. Otherwise the existing cell is changed in place.
		WorkBookXLS.getInstance().setEdited(true);
		boolean isSuced = true;
		int findr = FindRow(iRow);
		if (findr == -1) {
			int findInsertr = FindInsertRowIndex(iRow);
			RowTransform newRow = GetRowTransform(iRow, iCol);
			CellTransform newCell = GetCellTransform(newRow, iCol);
			newCell.setCellType(IDE_NUMBER);
			newCell.setNumberValue(value);
			newCell.setEdited(true);
			newRow.getCellTransforms().add(newCell);
			rows.add(findInsertr, newRow);
		} else {
			int findc = FindCol(findr, iCol);
			if (findc == -1) {
				int findInsertc = FindInsertColIndex(findr, iCol);
				CellTransform newCell = GetCellTransform(rows.get(findr), iCol);
				newCell.setCellType(IDE_NUMBER);
				newCell.setNumberValue(value);
				newCell.setEdited(true);
				rows.get(findr).getCellTransforms().add(findInsertc, newCell);
			} else {
				CellTransform ColCell = rows.get(findr).getCellTransforms()
						.get(findc);
				ColCell.setCellType(IDE_NUMBER);
				ColCell.setNumberValue(value);
				ColCell.setEdited(true);
			}
		}
		// set region
		{
			// Only widens the sheet bounds to include the edited cell, since adding content can
			// never shrink the used area.
			ModifyRegion(iRow, iCol);
		}

		if (!UpdateCellFormulaValue())
			isSuced = false;

		return isSuced;
	}

	// // string
	public boolean EditLabelSSTCellContent(int iRow, int iCol,
			StringCellValue cellValue, String actionList) {
		// Replaces the text and rich runs of an existing text cell and then adjusts the stored
		// formatting run positions. The cell must already exist: the FindRow and FindCol results
		// are used as list indexes without checking for -1.
		WorkBookXLS.getInstance().setEdited(true);
		ArrayList<TextWR> textWRs = cellValue.getTextWRs();
		String value = "";
		// The plain string value is the concatenation of every run's text.
		Iterator<TextWR> iterator = textWRs.iterator();
		while (iterator.hasNext()) {
			value += iterator.next().getText();
		}
		int findr = FindRow(iRow);

		int findc = FindCol(findr, iCol);
		{
			CellTransform ColCell = rows.get(findr).getCellTransforms()
					.get(findc);
			ColCell.setCellType(IDE_TEXT);
			ColCell.setTextRws(textWRs);
			ColCell.setStringValue(value);
			ArrayList<Integer> richInformation = ColCell
					.getRichInformation();
			// A missing run list is replaced by an empty one, so adjustRichInformation always
			// receives a list to edit in place.
			if (richInformation == null) {
				ColCell
						.setRichInformation(new ArrayList<Integer>());
				richInformation = ColCell
						.getRichInformation();
			}
			adjustRichInformation(richInformation, actionList, value.length());
			ColCell.setEdited(true);
		}

		return true;
	}

	/**
	 * Shifts or drops formatting run entries after a text edit. The list is read in pairs: the
	 * even index holds a run's start position, and the odd index holds the position the code
	 * treats as that run's next boundary.
	 */
	private void adjustRichInformation(ArrayList<Integer> richInformation,
			String actionList, int originalLength) {
		// actionList holds comma-separated actions of the form "<kind> <start> <count>". An action
		// that does not split into exactly three parts on single spaces is skipped. The start and
		// count must be integers, otherwise parseInt throws.
		String[] actions = actionList.split(",");
		for (int i = 0; i < actions.length; i++) {
			String[] actionComponent = actions[i].split(" ");
			if (actionComponent.length != 3) {
				continue;
			}
			int startIndex = Integer.parseInt(actionComponent[1]);
			int charCount = Integer.parseInt(actionComponent[2]);
			if ("A".equals(actionComponent[0])) {
				// 大于start的格式信息
				for (int j = 0; j < richInformation.size(); j = j + 2) {
					// Insertion "A": every run starting at or after startIndex moves right by
					// charCount. For example, "A 3 2" moves a run start of 5 to 7 and leaves a run
					// start of 2 unchanged.
					if (richInformation.get(j) >= startIndex) {
						richInformation.set(j, richInformation.get(j)
								+ charCount);
					}
				}
			} else {
				// 大于start并且包含在start到end之间
				for (int j = 0; j < richInformation.size() - 2; j = j + 2) {
					// Any other kind is treated as a deletion of charCount characters from
					// startIndex. Only runs whose start lies inside the deleted range [start,
					// start+count-1] are touched.
					int nextBoundary = richInformation.get(j + 1).intValue();
					int currentSegmentStart = richInformation.get(j);
					if (currentSegmentStart >= startIndex
							&& currentSegmentStart <= startIndex + charCount - 1) {
						// For "D 3 2" (deleting positions 3 and 4), a run starting at 4 with
						// boundary 10 survives and its start becomes 3, because 4 < 9. A run
						// starting at 3 with boundary 5 is removed, because 4 is not less than 4.
						if (startIndex + charCount - 1 < nextBoundary - 1) {
							// 该段格式仍然有效
							richInformation.set(j, startIndex);
						} else {
							// 该段格式无效，则删除这一段
							richInformation.remove(j);
							richInformation.remove(j);
							j = j - 2;
						}
					}
				}
			}
		}
	}

	/**
	 * Sets a plain text value. Any previous runs are replaced by a single TextWR built from the
	 * whole string.
	 */
	public boolean EditCellContent(int iRow, int iCol, String value) {
		WorkBookXLS.getInstance().setEdited(true);
		boolean isSuced = true;
		TextWR textWr = new TextWR(value);
		int findr = FindRow(iRow);
		if (findr == -1) {
			int findInsertr = FindInsertRowIndex(iRow);
			RowTransform newRow = GetRowTransform(iRow, iCol);
			CellTransform newCell = GetCellTransform(newRow, iCol);
			newCell.setCellType(IDE_TEXT);
			newCell.setStringValue(value);
			// A new or reused cell may have no run list yet, so one is created before it is
			// cleared and filled.
			if (newCell.getTextRws() == null)
				newCell.setTextRws(new ArrayList<TextWR>());
			newCell.getTextRws().clear();
			newCell.getTextRws().add(textWr);
			newCell.setEdited(true);
			newRow.getCellTransforms().add(newCell);
			rows.add(findInsertr, newRow);
		} else {
			int findc = FindCol(findr, iCol);
			if (findc == -1) {
				int findInsertc = FindInsertColIndex(findr, iCol);
				CellTransform newCell = GetCellTransform(rows.get(findr), iCol);
				newCell.setCellType(IDE_TEXT);
				newCell.setStringValue(value);
				if (newCell.getTextRws() == null)
					newCell.setTextRws(new ArrayList<TextWR>());
				newCell.getTextRws().clear();
				newCell.getTextRws().add(textWr);
				newCell.setEdited(true);
				rows.get(findr).getCellTransforms().add(findInsertc, newCell);
			} else {
				CellTransform ColCell = rows.get(findr).getCellTransforms()
						.get(findc);
				ColCell.setCellType(IDE_TEXT);
				ColCell.setStringValue(value);
				if (ColCell.getTextRws() == null) {
					ColCell.setTextRws(new ArrayList<TextWR>());
				}
				ColCell.getTextRws().clear();
				ColCell.getTextRws().add(textWr);
				ColCell.setEdited(true);
			}
		}
		// set region
		{
			ModifyRegion(iRow, iCol);
		}
		if (!UpdateCellFormulaValue())
			isSuced = false;

		return isSuced;
	}

	// // formula
	public boolean EditFormula(int iRow, int iCol, String expression,
			String value) throws IOException {
		// Stores a formula with its display value. Returns false without changing anything when
		// the expression does not pass checkEditable. The tokens are rebuilt from the expression,
		// so the stored bytes always match the stored text.
		WorkBookXLS.getInstance().setEdited(true);
		if (!checkEditable(expression)) {
			return false;
		} else {
			int findr = FindRow(iRow);
			if (findr == -1) {
				int findInsertr = FindInsertRowIndex(iRow);
				RowTransform newRow = GetRowTransform(iRow, iCol);
				CellTransform newCell = GetCellTransform(newRow, iCol);
				newCell.setCellType(IDE_FORMULA);
				newCell.setShowFormulaValue(value);
				newCell.setEdited(true);
				newCell.setResolveTokenValue(expression);
				newCell.setTokenValue(TokenPaser.Expression2Tokens(expression));
				newRow.getCellTransforms().add(newCell);
				rows.add(findInsertr, newRow);
			} else {
				int findc = FindCol(findr, iCol);
				if (findc == -1) {
					int findInsertc = FindInsertColIndex(findr, iCol);
					CellTransform newCell = GetCellTransform(rows.get(findr),
							iCol);
					newCell.setCellType(IDE_FORMULA);
					newCell.setShowFormulaValue(value);
					newCell.setEdited(true);
					newCell.setResolveTokenValue(expression);
					newCell.setTokenValue(TokenPaser
							.Expression2Tokens(expression));
					rows.get(findr).getCellTransforms()
							.add(findInsertc, newCell);
				} else {
					CellTransform ColCell = rows.get(findr).getCellTransforms()
							.get(findc);
					ColCell.setCellType(IDE_FORMULA);
					ColCell.setShowFormulaValue(value);
					ColCell.setEdited(true);
					ColCell.setResolveTokenValue(expression);
					ColCell.setTokenValue(TokenPaser
							.Expression2Tokens(expression));
				}
			}
			// set region
			{
				ModifyRegion(iRow, iCol);
			}
			// All formulas are re-evaluated after the new one is stored, so cells that depend on
			// it are refreshed. This method returns true whatever that evaluation yields.
			UpdateCellFormulaValue();
			return true;
		}
	}

	// // cell Format
	public void EditSetBold(int iRow, int iCol, Boolean bold) {

		// This setter and the style setters below store a new cell as a blank that carries only
		// the changed attribute. The attribute is written into the style object returned by
		// getFormatContent.
		WorkBookXLS.getInstance().setEdited(true);

		int findr = FindRow(iRow);
		if (findr == -1) {
			int findInsertr = FindInsertRowIndex(iRow);
			RowTransform newRow = (GetRowTransform(iRow, iCol));
			CellTransform newCell = (GetCellTransform(newRow, iCol));
			newCell.setCellType(IDE_BLANK);
			newCell.getFormatContent().setBold(bold);
			newCell.setEdited(true);
			newRow.getCellTransforms().add(newCell);
			// inset
			rows.add(findInsertr, newRow);
		} else {
			int findc = FindCol(findr, iCol);
			if (findc == -1) {
				int findInsertc = FindInsertColIndex(findr, iCol);
				CellTransform newCell = GetCellTransform(rows.get(findr), iCol);
				newCell.setCellType(IDE_BLANK);
				newCell.getFormatContent().setBold(bold);
				newCell.setEdited(true);
				rows.get(findr).getCellTransforms().add(findInsertc, newCell);
			} else {
				CellTransform ColCell = rows.get(findr).getCellTransforms()
						.get(findc);
				ColCell.getFormatContent().setBold(bold);
				ColCell.setEdited(true);
			}
		}
		// set region
		{
			ModifyRegion(iRow, iCol);
		}
	}

	public void EditSetItalic(int iRow, int iCol, Boolean italic) {

		WorkBookXLS.getInstance().setEdited(true);

		int findr = FindRow(iRow);
		if (findr == -1) {
			int findInsertr = FindInsertRowIndex(iRow);
			RowTransform newRow = (GetRowTransform(iRow, iCol));
			CellTransform newCell = (GetCellTransform(newRow, iCol));
			newCell.setCellType(IDE_BLANK);
			newCell.getFormatContent().setItalic(italic);
			newCell.setEdited(true);
			newRow.getCellTransforms().add(newCell);
			// inset
			rows.add(findInsertr, newRow);
		} else {
			int findc = FindCol(findr, iCol);
			if (findc == -1) {
				int findInsertc = FindInsertColIndex(findr, iCol);
				CellTransform newCell = GetCellTransform(rows.get(findr), iCol);
				newCell.setCellType(IDE_BLANK);
				newCell.getFormatContent().setItalic(italic);
				newCell.setEdited(true);
				rows.get(findr).getCellTransforms().add(findInsertc, newCell);
			} else {
				CellTransform ColCell = rows.get(findr).getCellTransforms()
						.get(findc);
				ColCell.getFormatContent().setItalic(italic);
				ColCell.setEdited(true);
			}
		}
		// set region
		{
			ModifyRegion(iRow, iCol);
		}
	}

	public void EditSetUnderline(int iRow, int iCol, Boolean underline) {

		WorkBookXLS.getInstance().setEdited(true);

		int findr = FindRow(iRow);
		if (findr == -1) {
			int findInsertr = FindInsertRowIndex(iRow);
			RowTransform newRow = (GetRowTransform(iRow, iCol));
			CellTransform newCell = (GetCellTransform(newRow, iCol));
			newCell.setCellType(IDE_BLANK);
			newCell.getFormatContent().setUnderlined(underline);
			newCell.setEdited(true);
			newRow.getCellTransforms().add(newCell);
			// inset
			rows.add(findInsertr, newRow);
		} else {
			int findc = FindCol(findr, iCol);
			if (findc == -1) {
				int findInsertc = FindInsertColIndex(findr, iCol);
				CellTransform newCell = GetCellTransform(rows.get(findr), iCol);
				newCell.setCellType(IDE_BLANK);
				newCell.getFormatContent().setUnderlined(underline);
				newCell.setEdited(true);
				rows.get(findr).getCellTransforms().add(findInsertc, newCell);
			} else {
				CellTransform ColCell = rows.get(findr).getCellTransforms()
						.get(findc);
				ColCell.getFormatContent().setUnderlined(underline);
				ColCell.setEdited(true);
			}
		}
		// set region
		{
			ModifyRegion(iRow, iCol);
		}
	}

	public void EditCellFGColor(int iRow, int iCol, Integer color) {
		WorkBookXLS.getInstance().setEdited(true);

		int findr = FindRow(iRow);
		if (findr == -1) {
			int findInsertr = FindInsertRowIndex(iRow);
			RowTransform newRow = (GetRowTransform(iRow, iCol));
			CellTransform newCell = (GetCellTransform(newRow, iCol));
			newCell.setCellType(IDE_BLANK);
			newCell.getFormatContent().setFontColor(color);
			newCell.setEdited(true);
			newRow.getCellTransforms().add(newCell);
			// inset
			rows.add(findInsertr, newRow);
		} else {
			int findc = FindCol(findr, iCol);
			if (findc == -1) {
				int findInsertc = FindInsertColIndex(findr, iCol);
				CellTransform newCell = GetCellTransform(rows.get(findr), iCol);
				newCell.setCellType(IDE_BLANK);
				newCell.getFormatContent().setFontColor(color);
				newCell.setEdited(true);
				rows.get(findr).getCellTransforms().add(findInsertc, newCell);
			} else {
				CellTransform ColCell = rows.get(findr).getCellTransforms()
						.get(findc);
				ColCell.getFormatContent().setFontColor(color);
				ColCell.setEdited(true);
			}
		}
		// set region
		{
			ModifyRegion(iRow, iCol);
		}
	}

	public void EditCellBGColor(int iRow, int iCol, Integer color) {
		WorkBookXLS.getInstance().setEdited(true);
		int findr = FindRow(iRow);
		if (findr == -1) {
			int findInsertr = FindInsertRowIndex(iRow);
			RowTransform newRow = (GetRowTransform(iRow, iCol));
			CellTransform newCell = (GetCellTransform(newRow, iCol));
			newCell.setCellType(IDE_BLANK);
			newCell.getFormatContent().setBackgroundColor(color);
			newCell.setEdited(true);
			// A new cell whose background colour is set also gets a fill pattern of 1.
			newCell.getNonUiFormat().setPattern((byte) 1);
			newRow.getCellTransforms().add(newCell);
			// inset
			rows.add(findInsertr, newRow);
		} else {
			int findc = FindCol(findr, iCol);
			if (findc == -1) {
				int findInsertc = FindInsertColIndex(findr, iCol);
				CellTransform newCell = GetCellTransform(rows.get(findr), iCol);
				newCell.setCellType(IDE_BLANK);
				newCell.getFormatContent().setBackgroundColor(color);
				newCell.setEdited(true);
				newCell.getNonUiFormat().setPattern((byte) 1);
				rows.get(findr).getCellTransforms().add(findInsertc, newCell);
			} else {
				CellTransform ColCell = rows.get(findr).getCellTransforms()
						.get(findc);
				ColCell.getFormatContent().setBackgroundColor(color);
				// An existing cell gets pattern 1 only when its pattern is 0. Any nonzero pattern
				// already set is kept.
				byte nonUi = ColCell.getNonUiFormat().getPattern();
				if (nonUi == 0) {
					ColCell.getNonUiFormat().setPattern((byte) 1);
				}
				ColCell.setEdited(true);
			}
		}
		// set region
		{
			ModifyRegion(iRow, iCol);
		}
	}

	public void EditFontSet(int iRow, int iCol, String FontName) {

		WorkBookXLS.getInstance().setEdited(true);

		int findr = FindRow(iRow);
		if (findr == -1) {
			int findInsertr = FindInsertRowIndex(iRow);
			RowTransform newRow = (GetRowTransform(iRow, iCol));
			CellTransform newCell = (GetCellTransform(newRow, iCol));
			newCell.setCellType(IDE_BLANK);
			newCell.getFormatContent().setFontName(FontName);
			newCell.setEdited(true);
			newRow.getCellTransforms().add(newCell);
			rows.add(findInsertr, newRow);
		} else {
			int findc = FindCol(findr, iCol);
			if (findc == -1) {
				int findInsertc = FindInsertColIndex(findr, iCol);
				CellTransform newCell = GetCellTransform(rows.get(findr), iCol);
				newCell.setCellType(IDE_BLANK);
				newCell.getFormatContent().setFontName(FontName);
				newCell.setEdited(true);
				rows.get(findr).getCellTransforms().add(findInsertc, newCell);
			} else {
				CellTransform ColCell = rows.get(findr).getCellTransforms()
						.get(findc);
				ColCell.getFormatContent().setFontName(FontName);
				ColCell.setEdited(true);
			}
		}
		// set region
		{
			ModifyRegion(iRow, iCol);
		}
	}

	public void EidtFontSize(int iRow, int iCol, int height) {
		WorkBookXLS.getInstance().setEdited(true);
		int findr = FindRow(iRow);
		if (findr == -1) {
			int findInsertr = FindInsertRowIndex(iRow);
			RowTransform newRow = (GetRowTransform(iRow, iCol));
			CellTransform newCell = (GetCellTransform(newRow, iCol));
			newCell.setCellType(IDE_BLANK);
			newCell.getFormatContent().setFontSize(height);
			newCell.setEdited(true);
			newRow.getCellTransforms().add(newCell);
			// inset
			rows.add(findInsertr, newRow);
		} else {
			int findc = FindCol(findr, iCol);
			if (findc == -1) {
				int findInsertc = FindInsertColIndex(findr, iCol);
				CellTransform newCell = GetCellTransform(rows.get(findr), iCol);
				newCell.setCellType(IDE_BLANK);
				newCell.getFormatContent().setFontSize(height);
				newCell.setEdited(true);
				rows.get(findr).getCellTransforms().add(findInsertc, newCell);
			} else {
				CellTransform ColCell = rows.get(findr).getCellTransforms()
						.get(findc);
				ColCell.getFormatContent().setFontSize(height);
				ColCell.setEdited(true);
			}
		}
		// set region
		{
			ModifyRegion(iRow, iCol);
		}
	}

	/**
	 * Sets the number format code, creating the row or cell when absent. Unlike the other setters,
	 * it does not widen the sheet bounds.
	 */
	public void EditCellNumberFormat(int rowNumber, int columnNumber,
			String numberFormat) {
		WorkBookXLS.getInstance().setEdited(true);
		int findRow = FindRow(rowNumber);
		if (findRow != -1) {
			int findColumn = FindCol(findRow, columnNumber);
			if (findColumn != -1) {
				CellTransform ColCell = sheetTrans.getRowTransforms()
						.get(findRow).getCellTransforms().get(findColumn);
				ColCell.getFormatContent().setFormatCode(numberFormat);
				ColCell.setEdited(true);
			} else {
				int findInsertc = FindInsertColIndex(findRow, columnNumber);
				CellTransform newCell = GetCellTransform(rows.get(findRow),
						columnNumber);
				newCell.setCellType(IDE_BLANK);
				newCell.getFormatContent().setFormatCode(numberFormat);
				newCell.setEdited(true);
				rows.get(findRow).getCellTransforms().add(findInsertc, newCell);
			}
		} else {
			int findInsertr = FindInsertRowIndex(rowNumber);
			RowTransform newRow = (GetRowTransform(rowNumber, columnNumber));
			CellTransform newCell = (GetCellTransform(newRow, columnNumber));
			newCell.setCellType(IDE_BLANK);
			newCell.getFormatContent().setFormatCode(numberFormat);
			newCell.setEdited(true);
			newRow.getCellTransforms().add(newCell);
			// inset
			rows.add(findInsertr, newRow);
		}
	}

	/**
	 * Applies several style attributes at once, where a null argument means "leave unchanged".
	 * Missing cells are created only when at least one argument is non-null. A cell that ends up
	 * blank with default formatting is removed again, so clearing styles does not leave empty
	 * records.
	 */
	public void EditCellFormat(int iRow, int iCol, Boolean bold,
			Boolean italic, Boolean underline, Integer fontSize,
			Integer fontColor, Integer cellColor) {
		WorkBookXLS.getInstance().setEdited(true);
		CellStyle cellstyle = new CellStyle();
		boolean isCreate = true;

		// These fallbacks are used only for a newly created cell. For an existing cell, cellstyle
		// is reassigned below to that cell's own style.
		if (bold != null)
			cellstyle.setBold(bold);
		else
			cellstyle.setBold(false);
		if (italic != null)
			cellstyle.setItalic(italic);
		else
			cellstyle.setItalic(false);
		if (underline != null)
			cellstyle.setUnderlined(underline);
		else
			cellstyle.setUnderlined(false);
		if (fontSize != null)
			cellstyle.setFontSize(fontSize);
		else
			cellstyle.setFontSize(14);
		if (cellColor != null)
			cellstyle.setBackgroundColor(cellColor);
		else
			cellstyle.setBackgroundColor(0xFFFFFFFF);
		if (fontColor != null)
			cellstyle.setFontColor(fontColor);

		else
			cellstyle.setFontColor(0xFF000000);
		// When every argument is null, isCreate is false. A missing row or cell is then left
		// missing, and only the region update at the end runs.
		if (bold == null && italic == null && underline == null
				&& fontSize == null && cellColor == null && fontColor == null)
			isCreate = false;

		int findr = FindRow(iRow);

		if (findr == -1 && isCreate) {
			cellstyle.setFormatCode("General");
			int findInsertr = FindInsertRowIndex(iRow);
			RowTransform newRow = (GetRowTransform(iRow, iCol));
			CellTransform newCell = (GetCellTransform(newRow, iCol));
			newCell.setCellType(IDE_BLANK);
			newCell.setFormatContent(cellstyle);
			if (cellColor != null) {
				newCell.getNonUiFormat().setPattern((byte) 1);
			}
			newCell.setEdited(true);
			newRow.getCellTransforms().add(newCell);
			// inset
			rows.add(findInsertr, newRow);
		} else if (findr != -1) {
			int findc = FindCol(findr, iCol);
			if (findc == -1 && isCreate) {
				cellstyle.setFormatCode("General");
				int findInsertc = FindInsertColIndex(findr, iCol);
				CellTransform newCell = GetCellTransform(rows.get(findr), iCol);
				newCell.setCellType(IDE_BLANK);
				newCell.setFormatContent(cellstyle);
				if (cellColor != null) {
					newCell.getNonUiFormat().setPattern((byte) 1);
				}
				newCell.setEdited(true);
				rows.get(findr).getCellTransforms().add(findInsertc, newCell);
			} else if (findc != -1) {
				CellTransform ColCell = rows.get(findr).getCellTransforms()
						.get(findc);
				CellStyle cellFormat = ColCell.getFormatContent();
				// cellstyle becomes the same object as the cell's style. The setters therefore
				// change that style in place, and each else branch writes back the value the style
				// already holds.
				cellstyle = cellFormat;
				if (bold != null)
					cellstyle.setBold(bold);
				else
					cellstyle.setBold(cellFormat.isBold());
				if (italic != null)
					cellstyle.setItalic(italic);
				else
					cellstyle.setItalic(cellFormat.isItalic());
				if (underline != null)
					cellstyle.setUnderlined(underline);
				else
					cellstyle.setUnderlined(cellFormat.isUnderlined());
				if (fontSize != null)
					cellstyle.setFontSize(fontSize);
				else
					cellstyle.setFontSize(cellFormat.getFontSize());
				if (cellColor != null) {
					// Setting a background colour also switches the fill pattern from 0 to 1. A
					// nonzero pattern is kept as it is.
					if (ColCell.getNonUiFormat().getPattern() == 0x00) {
						cellstyle.setBackgroundColor(cellColor);
						ColCell.getNonUiFormat().setPattern((byte) 1);
					} else {
						cellstyle.setBackgroundColor(cellColor);
					}
				} else
					cellstyle
							.setBackgroundColor(cellFormat.getBackgroundColor());
				if (fontColor != null)
					cellstyle.setFontColor(fontColor);
				else
					cellstyle.setFontColor(cellFormat.getFontColor());
				ColCell.setFormatContent(cellstyle);

				// For a text cell, all runs are merged into one TextWR holding the concatenated
				// text. The string value is rebuilt from the runs first, so it matches that merged
				// run.
				if (ColCell.getCellType() == IDE_TEXT) {
					ArrayList<TextWR> textWrs = ColCell.getTextRws();
					ColCell.setStringValue(new String());
					for (int textWrCount = 0; textWrCount < textWrs.size(); textWrCount++) {
						ColCell.setStringValue(ColCell.getStringValue()
								+ textWrs.get(textWrCount).getText());
					}
					TextWR tmpTextWr = new TextWR(ColCell.getStringValue());
					ColCell.setTextRws(new ArrayList<TextWR>());
					ColCell.getTextRws().add(tmpTextWr);
				}

				ColCell.setEdited(true);
				// A blank cell whose formatting is now default is removed. If its row becomes
				// empty, the row is removed too.
				if (ColCell.getCellType() == IDE_BLANK
						&& DefaultFormat.isDefault(ColCell)) {
					ArrayList<CellTransform> cellTransforms = rows.get(findr)
							.getCellTransforms();
					cellTransforms.remove(findc);
					if (cellTransforms.size() == 0) {
						rows.remove(findr);
					} else {
						int indexFirst = rows.get(findr).getColumnMin();
						int indexLast = rows.get(findr).getColumnMax();
						// The row range needs recomputing only when the removed cell sat at an
						// edge. The maximum is exclusive, so an edge cell satisfies column + 1 ==
						// columnMax. For example, with columns 2, 5 and 7 and range [2, 8),
						// removing 7 gives [2, 6).
						if (ColCell.getColumnNumber() == indexFirst
								|| ColCell.getColumnNumber() + 1 == indexLast) {
							int maxColumnNumber = 0;
							int minColumnNumber = 256;
							for (int cellCount = 0; cellCount < cellTransforms
									.size(); cellCount++) {
								int currentColumnNumber = cellTransforms.get(
										cellCount).getColumnNumber();
								if (currentColumnNumber > maxColumnNumber) {
									maxColumnNumber = currentColumnNumber;
								}
								if (currentColumnNumber < minColumnNumber) {
									minColumnNumber = currentColumnNumber;
								}
							}
							rows.get(findr).setColumnMin(minColumnNumber);
							rows.get(findr).setColumnMax(maxColumnNumber + 1);
						}
					}
				}
			}
		}
		UpdateRegion();
	}

	/**
	 * Returns the index of the first row numbered above iRow, or the list size when there is none.
	 * For example, rows 1, 4 and 7 give index 2 for row 5. Callers use it only after FindRow
	 * returned -1, so the row is never already present.
	 */
	public int FindInsertRowIndex(int iRow) {
		int i;
		for (i = 0; i < rows.size(); i++) {
			RowTransform RowCells = rows.get(i);
			if (iRow < RowCells.getRowNumber())
				return i;
		}
		return i;
	}

	/**
	 * Same as FindInsertRowIndex, but searching the cells of the row at list index index by column
	 * number.
	 */
	public int FindInsertColIndex(int index, int iCol) {
		int i;
		ArrayList<CellTransform> ColCells = rows.get(index).getCellTransforms();
		for (i = 0; i < ColCells.size(); i++) {
			if (iCol < ColCells.get(i).getColumnNumber())
				return i;
		}
		return i;
	}

	/**
	 * Returns the list index of the row numbered iRow, or -1. The search stops at the first larger
	 * row number, which is correct only while the list is sorted.
	 */
	public int FindRow(int iRow) {
		int findr = -1;
		for (int i = 0; i < rows.size(); i++) {
			RowTransform rowCells = rows.get(i);
			int iRowIndex = rowCells.getRowNumber();
			if (iRow == iRowIndex) {
				findr = i;
				break;
			} else if (iRowIndex > iRow) {
				break;
			}
		}
		return findr;
	}

	/**
	 * Returns the position of the cell at column iCol within the row at list index index, or -1.
	 * Like FindRow, it stops at the first larger column.
	 */
	public int FindCol(int index, int iCol) {
		int findc = -1;
		ArrayList<CellTransform> ColCells = rows.get(index).getCellTransforms();
		for (int i = 0; i < ColCells.size(); i++) {
			int iColIndex = ColCells.get(i).getColumnNumber();
			if (iColIndex == iCol) {
				findc = i;
				break;
			} else if (iColIndex > iCol) {
				break;
			}
		}
		return findc;
	}

	public boolean IsFormatDefault(CellTransform colCell) {
		return DefaultFormat.isDefault(colCell);
	}

	/**
	 * Callers add the returned row to the row list themselves, at the index from
	 * FindInsertRowIndex.
	 */
	public RowTransform GetRowTransform(int iRow, int iCol) {
		RowTransform newRow = CreateTransform
				.createRow(sheetTrans, iRow, iCol);
		return newRow;
	}

	/**
	 * Builds the style row that insertRow places below rowCell. The new row is numbered rowCell's
	 * number plus one and holds a blank copy of each non-default cell, with the same height.
	 * Returns null when no cell carries formatting, so no empty row is added.
	 */
	public RowTransform CopyRowTransformStyle(RowTransform rowCell) {
		RowTransform NewRow = new RowTransform();
		NewRow.setRowHeight(rowCell.getRowHeight());
		NewRow.setParentSheetTransform(sheetTrans);
		NewRow.setRowNumber(rowCell.getRowNumber() + 1);
		ArrayList<CellTransform> ColCells = rowCell.getCellTransforms();
		ArrayList<CellTransform> NewCells = new ArrayList<CellTransform>();
		for (int i = 0; i < ColCells.size(); i++) {
			CellTransform Cell = ColCells.get(i);
			if (!IsFormatDefault(Cell)) {
				CellTransform NewCell = new CellTransform();
				NewCell.setCellType(IDE_BLANK);
				NewCell.setColumnNumber(Cell.getColumnNumber());
				NewCell.setParentRowTransform(NewRow);
				NewCell.setEdited(true);
				NewCell.setNonUiFormat(copyNonUiFormat(Cell.getNonUiFormat()));
				NewCell
						.setFormatContent(copyCellStyle(Cell.getFormatContent()));
				NewCells.add(NewCell);
			}
		}
		// The column range is taken from the first and last copied cells, which relies on the
		// source cells being in column order. The maximum is exclusive.
		if (NewCells.size() != 0) {
			NewRow.setCellTransforms(NewCells);
			int iRowStart = NewCells.get(0).getColumnNumber();
			int iRowEnd = NewCells.get(NewCells.size() - 1).getColumnNumber();
			NewRow.setColumnMin(iRowStart);
			NewRow.setColumnMax(iRowEnd + 1);
		} else
			NewRow = null;
		return NewRow;
	}

	/**
	 * Callers insert the returned cell into the row themselves, at the index from
	 * FindInsertColIndex.
	 */
	public CellTransform GetCellTransform(RowTransform rowCells, int iCol) {
		return CreateTransform.createCell(rowCells, iCol);
	}

	/**
	 * Builds a new CellStyle field by field, so later edits to the copy do not go through the
	 * source style object.
	 */
	public CellStyle copyCellStyle(CellStyle cellStyle) {
		CellStyle copyStyle = new CellStyle();
		copyStyle.setAlign(cellStyle.getAlign());
		copyStyle.setBackgroundColor(cellStyle.getBackgroundColor());
		copyStyle.setBold(cellStyle.isBold());
		copyStyle.setFontColor(cellStyle.getFontColor());
		copyStyle.setFontName(cellStyle.getFontName());
		copyStyle.setFontSize(cellStyle.getFontSize());
		copyStyle.setFormatCode(cellStyle.getFormatCode());
		copyStyle.setItalic(cellStyle.isItalic());
		copyStyle.setStrikThrough(cellStyle.isStrikThrough());
		copyStyle.setUnderlined(cellStyle.isUnderlined());
		copyStyle.setVerticalAlign(cellStyle.getVerticalAlign());
		return copyStyle;
	}

	public NonUiFormat copyNonUiFormat(NonUiFormat nonUiFormat) {
		NonUiFormat copyFormat = new NonUiFormat();
		copyFormat.setIcvBack(nonUiFormat.getIcvBack());
		copyFormat.setPattern(nonUiFormat.getPattern());
		copyFormat.setVerticalText(nonUiFormat.isVerticalText());
		copyFormat.setWrapText(nonUiFormat.isWrapText());
		return copyFormat;
	}

	/**
	 * Only widens the sheet bounds. For a cell at (3, 2) with maximum row 3, the maximum row
	 * becomes 4, because maximums are exclusive.
	 */
	private void ModifyRegion(int iRow, int iCol) {
		int iMaxRow = sheetTrans.getMaxRow();
		int iMinRow = sheetTrans.getMinRow();
		int iMaxCol = sheetTrans.getMaxColumn();
		int iMinCol = sheetTrans.getMinColumn();

		if (iMinCol > iCol)
			iMinCol = iCol;
		if (iMinRow > iRow)
			iMinRow = iRow;
		if (iMaxCol <= iCol + 1)
			iMaxCol = iCol + 1;
		if (iMaxRow <= iRow + 1)
			iMaxRow = iRow + 1;

		sheetTrans.setMinColumn(iMinCol);
		sheetTrans.setMaxColumn(iMaxCol);
		sheetTrans.setMinRow(iMinRow);
		sheetTrans.setMaxRow(iMaxRow);
	}

	private void setFormulaValidate() {
		setFormulaValidate(true);
	}

	/**
	 * Sets every formula cell to oldValue (setOld true) or newValue (setOld false). The
	 * no-argument overload marks all results as stale before a recompute.
	 */
	private void setFormulaValidate(boolean setOld) {
		byte state = setOld ? oldValue : newValue;
		for (int i = 0; i < rows.size(); i++) {
			for (int j = 0; j < rows.get(i).getCellTransforms().size(); j++) {
				CellTransform cellCol = rows.get(i).getCellTransforms().get(j);
				int cellType = cellCol.getCellType();
				if (cellType == IDE_FORMULA) {
					cellCol.setFormulaValueState(state);
				}
			}
		}

	}

	/**
	 * Re-evaluates every formula cell and then recomputes the sheet bounds. Returns false if any
	 * result is NaN.
	 */
	public boolean UpdateCellFormulaValue() {
		boolean isSuced = true;
		// Every formula is marked stale first. A cell already evaluated earlier in this pass,
		// through getValue, is then skipped by the newValue check.
		setFormulaValidate();
		for (int i = 0; i < rows.size(); i++) {
			for (int j = 0; j < rows.get(i).getCellTransforms().size(); j++) {
				CellTransform colCell = rows.get(i).getCellTransforms().get(j);
				int cellType = colCell.getCellType();
				if (cellType == IDE_FORMULA
						&& colCell.getFormulaValueState() != newValue) {
					// The countingValue state is held while the expression is evaluated. If the
					// evaluation reaches this cell again through getValue, it gets NaN instead of
					// recursing without end.
					colCell.setFormulaValueState(countingValue);
					Double db = countFormulaValue(colCell
							.getResolveTokenValue());
					// The result is stored as its Double.toString text, for example "3.0" for
					// three.
					colCell.setShowFormulaValue(db.toString());
					colCell.setFormulaValueState(newValue);
					if(db.isNaN()){
						isSuced = false;
					}
				}
			}
		}
		// Runs after every formula pass, so any edit that re-evaluates formulas also leaves the
		// bounds matching the current rows.
		UpdateRegion();

		return isSuced;
	}

	// an expression is editable when it survives a round trip through the
	// token parser unchanged (ignoring blanks)
	private boolean checkEditable(String expression) throws IOException {
		// A null expression is rejected outright.
		if (expression == null) {
			return false;
		} else {
			String s = deleteBlank(expression);
			byte[] token = TokenPaser.Expression2Tokens(s);
			if (token == null) {
				return false;
			} else {
				String expression2;
				if ((expression2 = TokenPaser.Tokens2Expression(token)) == null) {
					return false;
				} else {
					// For example, "SUM(A1, B1)" is compared as "SUM(A1,B1)". It passes only if
					// converting it to tokens and back gives exactly that string.
					if (s.equals(expression2)) {
						return true;
					} else {
						return false;
					}
				}
			}
		}

	}

	/**
	 * Removes every space character. Other whitespace such as tabs is kept.
	 */
	private String deleteBlank(String expression) {
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(expression);
		int index = strBuffer.indexOf(" ");
		do {
			if (index == -1) {
				break;
			} else {
				strBuffer.deleteCharAt(index);
				// The search resumes at the same index, because deleting a character moves the
				// next one into that position.
				index = strBuffer.indexOf(" ", index);
			}
		} while (true);
		return strBuffer.toString();
	}

	/**
	 * Returns a cell's numeric value for formula evaluation. Missing, blank, text and other cell
	 * types give NaN. A stale formula is evaluated on demand and its result is cached.
	 */
	public Double getValue(int iRow, int iCol) {
		Double d;
		int ifindr = FindRow(iRow);
		if (ifindr == -1) {
			d = Double.NaN;
		} else {
			int ifindc = FindCol(ifindr, iCol);
			if (ifindc == -1) {
				d = Double.NaN;
			} else {
				CellTransform cellCol = rows.get(ifindr).getCellTransforms()
						.get(ifindc);
				int cellType = cellCol.getCellType();
				if (cellType == IDE_BLANK) {
					d = Double.NaN;
				} else if (cellType == IDE_NUMBER) {
					d = cellCol.getNumberValue();
				} else if (cellType == IDE_TEXT) {
					d = Double.NaN;

				} else if (cellType == IDE_FORMULA) {
					int state = cellCol.getFormulaValueState();
					if (state == newValue) {
						// A result computed in this pass is parsed back from its stored display
						// string.
						return Double.valueOf(cellCol.getShowFormulaValue());
					} else if (state == oldValue) {
						cellCol.setFormulaValueState(countingValue);
						Double countValue = countFormulaValue(cellCol
								.getResolveTokenValue());
						cellCol.setShowFormulaValue(countValue.toString());
						cellCol.setFormulaValueState(newValue);
						return countValue;
					} else if (state == countingValue) {
						return Double.NaN;
					}
					d = Double.NaN;
				} else {
					d = Double.NaN;
				}
			}
		}
		return d;
	}

	/**
	 * The expression is stored without a leading "=", so one is added before it is passed to
	 * ExcelFormulaExtract.
	 */
	public Double countFormulaValue(String expression) {
		String formula = "=" + expression;
		return ExcelFormulaExtract.extract(formula);
	}

	/**
	 * The cell must exist. FindRow and FindCol results are used as list indexes without a -1
	 * check.
	 */
	public CellTransform findCellTransform(int row_index, int column_index) {
		int findr = FindRow(row_index);
		int findc = FindCol(findr, column_index);
		return rows.get(findr).getCellTransforms().get(findc);
	}

	/**
	 * clone gives a separate list holding the same Integer entries. Integers cannot be changed, so
	 * edits to the returned list do not affect the cell's run data.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Integer> copyRichInformationOfCellTransform(int row_index,
			int column_index) {
		return ((ArrayList<Integer>) findCellTransform(row_index,
				column_index).getRichInformation().clone());
	}
}
