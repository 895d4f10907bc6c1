/*
 * Shared base for commands that hide or show rows or columns: it holds the sheet and the axis, and
 * applyVisibility passes one flag to every index of an inclusive range, then notifies the workbook
 * once.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;

public abstract class ShowHideBaseCommand extends ExcelUndoCommand {
	Sheet _sheet;
	boolean _bIsRow;

	public abstract void apply(Sheet sheet, int i, int k, boolean isRow);

	@Override
	public void release() {
		_sheet = null;
	}

	/**
	 * Rows go through setIndexVisible; for columns the same flag is passed straight to
	 * setColumnVisible.
	 */
	protected void applyVisibility(boolean bHide, int start, int end) {
		if (_bIsRow) {
			for (int it = start; it <= end; it++) {
				setIndexVisible(it, bHide);
			}
		} else {
			for (int it = start; it <= end; it++) {
				_sheet.setColumnVisible(it, bHide);
			}
		}
		_sheet.getWorkbook().notifyChanged();
	}

	/**
	 * A missing row is created only when hiding; with bHide false and no row, nothing happens.
	 */
	protected void setIndexVisible(int indx, boolean bHide) {
		Row row = _sheet.getRow(indx);
		if (row == null && bHide)
			row = _sheet.createRow(indx);

		if (row == null)
			return;

		row.setHidden(bHide);
	}
}
