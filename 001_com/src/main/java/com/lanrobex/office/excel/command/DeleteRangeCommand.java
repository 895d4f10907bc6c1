/*
 * Clears the values and fill of a range. captureRange lets the superclass record the range first
 * and then blanks it. Redo runs the superclass redo and blanks the range again. Undo is inherited
 * unchanged.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.usermodel.CellStyle;
import com.lanrobex.office.eio.hssf.usermodel.RichText;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.util.CellRange;

import java.util.Iterator;

import org.apache.poi.hssf.util.HSSFColor;

/**
 * remove all content of the specified range.
 */
public class DeleteRangeCommand extends SaveCellsRangeCommand {

	/**
	 * Visits only rows and cells that already exist, so missing cells stay missing. A full-column
	 * selection skips the row test, and a full-row selection skips the column test.
	 */
	private void clearRange(CellRange selection) {
		Iterator<Row> iter = this.sheet.rowIterator();
		while (iter.hasNext()) {
			Row row = iter.next();
			int r = row.getRowNum();
			if (!selection.isFullColumnRange()) {
				if (r < selection.getFirstRow() || r > selection.getLastRow())
					continue;
			}
			for (Cell cell : (Iterable<Cell>) (Iterable) row) {
				int c = cell.getColumnIndex();
				if (!selection.isFullRowRange()) {
					if (c < selection.getFirstColumn() || c > selection.getLastColumn())
						continue;
				}
				// The value is cleared and each cell gets its own newly created style with an
				// automatic fill, so one style is made for every cleared cell.
				cell.setCellValue((RichText) null);
				CellStyle style = this.sheet.getWorkbook().createCellStyle();
				style.setFillColor(HSSFColor.AUTOMATIC.index);
				cell.setCellStyle(style);
			}

		}

	}

	@Override
	public void captureRange(Sheet sheet, CellRange selection) {
		super.captureRange(sheet, selection);
		clearRange(selection);
	}

	@Override
	public int getCommandType() {
		return 15;
	}

	@Override
	public void redo() {
		super.redo();
		clearRange(_selection);
	}
}
