/*
 * Copies a rectangle of cells to the same addresses of another sheet, possibly in another
 * workbook. copyRangeFromSheet empties the clipboard workbook's first sheet, runs copyRange, and
 * marks the range as that sheet's selection. copyRange copies the heights of the existing rows in
 * the range and hands each existing cell to copyCell for its style and value. It then adds the
 * merged regions that lie wholly inside the range.
 */
package com.lanrobex.office.excel.clipboard;

import com.lanrobex.office.eio.hssf.usermodel.Cell;
import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Row;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import com.lanrobex.office.eio.hssf.util.CellRange;

/**
 * Copies the cells of a range (values, formats, row heights, merged regions) from one sheet to the
 * same places of another, which may belong to another workbook (the clipboard's).
 */
public class RangeCopier {

	/** Copies a range of a sheet into the clipboard workbook's first sheet and marks it there. */
	public void copyRangeFromSheet(Sheet source, PictureTable clipbook, CellRange range) {
		Sheet clip = clipbook.getSheet(0);
		// Rows are kept and only their cells are removed, so cells the new source lacks don't
		// survive from the last copy.
		for (Row row : clip)
			for (int c = row.getLastCellNum() - 1; c >= 0; c--)
				if (row.getCell(c) != null)
					row.removeCell(row.getCell(c));
		copyRange(source, clip, range);
		clip.setSelection(range.copy());
	}

	public void copyRange(Sheet source, Sheet destination, CellRange range) {
		// Row bounds are clamped to the rows the source has, and missing rows in between are
		// skipped rather than created.
		int lastRow = Math.min(range.getLastRow(), source.getLastRowNum());
		for (int r = Math.max(range.getFirstRow(), source.getFirstRowNum()); r <= lastRow; r++) {
			Row from = source.getRow(r);
			if (from == null)
				continue;
			Row to = destination.getRow(r);
			if (to == null)
				to = destination.createRow(r);
			to.setHeight(from.getHeight());
			// getLastCellNum is one past the last cell, so for a row returning 5 and a range
			// ending at column 9, columns are read up to column 4.
			int lastColumn = Math.min(range.getLastColumn(), from.getLastCellNum() - 1);
			for (int c = Math.max(range.getFirstColumn(), 0); c <= lastColumn; c++) {
				Cell cell = from.getCell(c);
				if (cell == null)
					continue;
				Cell copy = to.getCell(c);
				if (copy == null)
					copy = to.createCell(c);
				copyCell(cell, copy);
			}
		}
		for (int i = 0; i < source.getPoiSheet().getNumMergedRegions(); i++) {
			CellRange merged = source.getMergedRegion(i);
			// Only regions with both corners in the range are copied; a region straddling the
			// range's edge is dropped.
			if (range.isInRange(merged.getFirstRow(), merged.getFirstColumn())
					&& range.isInRange(merged.getLastRow(), merged.getLastColumn()))
				destination.addMergedRegion(merged);
		}
	}

	private void copyCell(Cell from, Cell to) {
		org.apache.poi.hssf.usermodel.HSSFCell source = from.getPoiCell(), target = to.getPoiCell();
		// Styles belong to one workbook, so across workbooks each cell gets a new style cloned
		// from the source's.
		if (source.getSheet().getWorkbook() == target.getSheet().getWorkbook()) {
			target.setCellStyle(source.getCellStyle());
		} else {
			org.apache.poi.hssf.usermodel.HSSFCellStyle style = target.getSheet().getWorkbook().createCellStyle();
			style.cloneStyleFrom(source.getCellStyle());
			target.setCellStyle(style);
		}
		switch (source.getCellType()) {
		case 0:
			target.setCellValue(source.getNumericCellValue());
			break;
		case 1:
			target.setCellValue(source.getRichStringCellValue());
			break;
		case 2:
			target.setCellFormula(source.getCellFormula());
			break;
		case 4:
			target.setCellValue(source.getBooleanCellValue());
			break;
		case 5:
			target.setCellErrorValue(source.getErrorCellValue());
			break;
		default:
			target.setCellType(3);
			break;
		}
	}
}
