/*
 * Hides a span of rows or columns. apply stores the sheet, bounds and direction in fields shared
 * with the base class, then hides the span. Redo hides it again and undo shows it. writeTo stores
 * the sheet index, both bounds and the row flag.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.Sheet;

import java.io.IOException;
import java.io.RandomAccessFile;

public class HideRowColumnCommand extends ShowHideBaseCommand {

	private int _first;
	private int _last;

	@Override
	public void apply(Sheet sheet, int firstIndex, int lastIndex, boolean bIsRows) {
		_sheet = sheet;
		_first = firstIndex;
		_last = lastIndex;
		_bIsRow = bIsRows;
		// true hides the span; undo passes false to show it.
		applyVisibility(true, firstIndex, lastIndex);
	}

	@Override
	public int getCommandType() {
		return 21;
	}

	@Override
	public void redo() {
		applyVisibility(true, _first, _last);
	}

	@Override
	public void undo() {
		applyVisibility(false, _first, _last);
	}

	@Override
	public void writeTo(RandomAccessFile raFile) throws IOException {
		raFile.writeInt(_sheet.getWorkbook().getSheetIndex(_sheet));
		raFile.writeInt(_first);
		raFile.writeInt(_last);
		raFile.writeBoolean(_bIsRow);
	}
}
