/*
 * Records a row height or column width change for undo and redo. configure is called with the
 * caller's original size and reads the sheet's current size as the new one, so the resize must
 * already have been applied. Both redo and undo go through resize, which sets the size and reports
 * the signed change to the workbook.
 */
package com.lanrobex.office.excel.command;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;

import java.io.IOException;
import java.io.RandomAccessFile;

public class ResizeRowColCommand extends ExcelUndoCommand {
	private PictureTable workbook;
	private Sheet sheet;

	private boolean isRow;
	private int index, originalSize, newSize;

	/**
	 * Sizes arrive narrowed to short. The delta is target minus starting size, e.g. original 300
	 * and new 500 give +200 on redo and -200 on undo. A missing row is created so its height can
	 * be set.
	 */
	private void resize(short originalSize, short newSize) {
		int delta = newSize - originalSize;

		if (!isRow) {// col
			sheet.setColumnWidth(index, newSize);
		} else {
			Row row = sheet.getRow(index);
			if (row == null) {
				row = sheet.createRow(index);
			}
			row.setHeight(newSize);
		}

		workbook.notifyResize(isRow, index, (short) delta);
	}

	public void configure(PictureTable workbook, Sheet sheet, boolean isRow,
			int index, int originalSize) {
		this.workbook = workbook;
		this.sheet = sheet;
		this.isRow = isRow;
		this.index = index;
		this.originalSize = originalSize;

		// For a row that has no row object, the sheet's default row height is taken as the new
		// size.
		if (!isRow) {// col
			this.newSize = this.sheet.getColumnWidth(this.index, false);
		} else {
			// row
			Row row = this.sheet.getRow(this.index);
			if (row != null) {
				this.newSize = row.getHeight();
			} else {
				this.newSize = this.sheet.getDefaultRowHeight();
			}
		}
	}

	@Override
	public void release() {
		this.sheet = null;
	}

	@Override
	public int getCommandType() {
		return 18;
	}

	@Override
	public void redo() {
		resize((short) originalSize, (short) newSize);
	}

	@Override
	public void undo() {
		resize((short) newSize, (short) originalSize);
	}

	/**
	 * Written in order: row flag, sheet index, index, original size, new size.
	 */
	@Override
	public void writeTo(RandomAccessFile out) throws IOException {
		out.writeBoolean(this.isRow);
		out.writeInt(workbook.getSheetIndex(this.sheet));
		out.writeInt(index);
		out.writeInt(originalSize);
		out.writeInt(newSize);
	}

}
