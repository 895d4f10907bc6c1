/*
 * Stores a picture's placement in grid units, a file path and a fill color. The rectangle holds
 * rows as top and bottom and columns as left and right. getZoomRect turns those into pixels from
 * the current sheet's cumulative sizes, so the result tracks the zoom.
 */
package com.lanrobex.edit.excel03.ui.entity;

import android.graphics.Rect;

import com.lanrobex.edit.excel.ExcelView03;
import com.lanrobex.edit.excel03.ui.ExcelView;

public class CustomPicture {

	private Rect rect;

	private String path;

	private int fillColor;

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}

	public int getFillColor() {
		return fillColor;
	}

	public Rect getZoomRect() {
		int firRow = rect.top;
		int lastRow = rect.bottom;
		int firColumn = rect.left;
		int lastColumn = rect.right;
		Rect tmpRect = new Rect();
		// ExcelView03.oliveView must be an ExcelView. For example, columns 1 to 3 map to the
		// cumulative widths at indices 1 and 3.
		SheetMetaInfo tmpMetaInfo = ((ExcelView) ExcelView03.oliveView)
				.getSheet().getSheetMetaInfo();
		tmpRect.left = tmpMetaInfo.getCumColumnWidth(firColumn);
		tmpRect.right = tmpMetaInfo.getCumColumnWidth(lastColumn);
		tmpRect.top = tmpMetaInfo.getCumRowHeight(firRow);
		tmpRect.bottom = tmpMetaInfo.getCumRowHeight(lastRow);
		return tmpRect;
	}

	public Rect getRect() {
		return rect;
	}

	public String getPath() {
		return path;
	}

	public CustomPicture(Rect rect, String path, int fillColor) {
		super();
		this.rect = rect;
		this.path = path;
		this.fillColor = fillColor;
	}

}
