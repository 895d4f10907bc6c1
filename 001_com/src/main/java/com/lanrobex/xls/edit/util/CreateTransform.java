/*
 * Builds new cell and row transforms filled with fixed starting values. Both createCell overloads
 * take entry 15 of the global book's XfInformation list from the WorkBookXLS singleton, set format
 * code "General" and font size 12, and mark the cell edited; the one given a RowTransform also
 * widens that row's column range, while the one given sheet and row numbers finds the row through
 * the WorkbookTransform singleton and leaves its range alone. createRow sets xf index 15, height
 * 285 and a one-column range.
 */
package com.lanrobex.xls.edit.util;

import com.lanrobex.xls.model.WorkBookXLS;
import com.lanrobex.xls.model.XfInformation;
import com.lanrobex.xls.model.transform.CellTransform;
import com.lanrobex.xls.model.transform.RowTransform;
import com.lanrobex.xls.model.transform.SheetTransform;
import com.lanrobex.xls.model.transform.WorkbookTransform;

import java.util.ArrayList;

public class CreateTransform {
	public static CellTransform createCell(RowTransform parentRowTransform, int columnNumber){


		CellTransform cellTransform = new CellTransform();
		final int defaultXfIndex = 15;
		final int defaultFontHeight = 12;
		// The global book must already hold at least 16 XfInformation entries, or get(15) throws
		// IndexOutOfBoundsException.
		ArrayList<XfInformation> xfInformations = WorkBookXLS.getInstance()
				.getGlobalBook().getXfInformations();

		cellTransform.setParentRowTransform(parentRowTransform);
		cellTransform.setColumnNumber(columnNumber);
		cellTransform.setXfInformation(xfInformations.get(defaultXfIndex));//xfIndex

		cellTransform.getFormatContent().setFormatCode("General");//number format
		cellTransform.getFormatContent().setFontSize(defaultFontHeight);//font
		cellTransform.setEdited(true);

		// widen the parent row's column range to include the new cell
		int colStart = parentRowTransform.getColumnMin();
		int colEnd = parentRowTransform.getColumnMax();
		if(columnNumber < colStart){
			parentRowTransform.setColumnMin(columnNumber);
		}
		// The max is kept one past the last used column: in a row spanning min 2 and max 5, column
		// 7 raises the max to 8, while column 1 lowers the min to 1 and leaves the max at 5.
		if(columnNumber + 1>colEnd){
			parentRowTransform.setColumnMax(columnNumber + 1);
		}

		return cellTransform;
	}
	public static CellTransform createCell(int sheetNumber, int rowNumber, int columnNumber){

		CellTransform cellTransform = new CellTransform();
		final int defaultXfIndex = 15;
		final int defaultFontHeight = 12;
		ArrayList<XfInformation> xfInformations = WorkBookXLS.getInstance()
				.getGlobalBook().getXfInformations();
		SheetTransform currentSheet = WorkbookTransform.getInstance().getSheetTransforms().get(sheetNumber);

		int indexToParentRowTransform = 0;
		// Rows are scanned in list order for an exact row number; if none matches, get runs past
		// the end and throws IndexOutOfBoundsException, so the row must already exist.
		while ( rowNumber != currentSheet.getRowTransforms().get(indexToParentRowTransform).getRowNumber()){
			indexToParentRowTransform++;
		}

		RowTransform parentRowTransform = currentSheet.getRowTransforms().get(indexToParentRowTransform);

		cellTransform.setParentRowTransform(parentRowTransform);
		cellTransform.setColumnNumber(columnNumber);
		cellTransform.setXfInformation(xfInformations.get(defaultXfIndex));//xfIndex

		cellTransform.getFormatContent().setFormatCode("General");//number format
		cellTransform.getFormatContent().setFontSize(defaultFontHeight);//font
		cellTransform.setEdited(true);

		return cellTransform;
	}

	public static RowTransform createRow(SheetTransform parentSheetTransform, int rowNumber, int columnMin){
		RowTransform rowTransform = new RowTransform();
		final int defaultXfIndex = 15;
		final int defaultRowHeight = 285; // 0x11D
		// A new row covers a single column, so columnMin 3 gives columnMax 4, the same
		// one-past-the-end form createCell keeps.
		final int columnMax = columnMin + 1;

		rowTransform.setRowNumber(rowNumber);
		rowTransform.setColumnMin(columnMin);
		rowTransform.setColumnMax(columnMax);
		rowTransform.setXfIndexOfRow(defaultXfIndex);
		rowTransform.setRowHeight(defaultRowHeight);
		rowTransform.setParentSheetTransform(parentSheetTransform);
		return rowTransform;
	}
}
