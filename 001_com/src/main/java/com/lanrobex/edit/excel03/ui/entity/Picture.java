package com.lanrobex.edit.excel03.ui.entity;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * A picture placed on a sheet, anchored from its first to its last row and column.
 */
public class Picture {
	private Bitmap bitmap;
	private int firstRow;
	private int firstColumn;
	private int lastRow;
	private int lastColumn;
	private Sheet sheet;

	public Picture(Bitmap bitmap, int firstRow, int firstColumn, int lastRow, int lastColumn,
			Sheet sheet) {
		this.bitmap = bitmap;
		this.firstRow = firstRow;
		this.firstColumn = firstColumn;
		this.lastRow = lastRow;
		this.lastColumn = lastColumn;
		this.sheet = sheet;
	}

	/** The pixels the picture covers: from its first cell to the start of its last row and column. */
	public Rect getPictureBorderRect() {
		SheetMetaInfo sheetMetaInfo = sheet.getSheetMetaInfo();
		Point leftTop = sheetMetaInfo.getLocation(firstRow, firstColumn);
		Point rightBottom = sheetMetaInfo.getLocation(lastRow, lastColumn);
		return new Rect(leftTop.x, leftTop.y, rightBottom.x, rightBottom.y);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getFirstRow() {
		return firstRow;
	}

	public int getFirstColumn() {
		return firstColumn;
	}

	public int getLastRow() {
		return lastRow;
	}

	public int getLastColumn() {
		return lastColumn;
	}
}
