/*
 * Formats a cell's number as it is shown: the value, format index and pattern of its POI style go
 * to one shared DataFormatter.
 */
package com.lanrobex.office.eio.hssf.usermodel;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.ss.usermodel.DataFormatter;

/** The text a numeric cell shows in its number format. */
public class CellValueFormatter {
	private final DataFormatter formatter = new DataFormatter();

	public String formatNumber(Cell cell) {
		HSSFCellStyle style = cell.cell.getCellStyle();
		return formatter.formatRawCellContents(cell.getNumericCellValue(), style.getDataFormat(),
				style.getDataFormatString());
	}

	/**
	 * Dates need no path of their own; a date pattern makes the formatter show a date.
	 */
	public String formatDate(Cell cell) {
		return formatNumber(cell);
	}
}
