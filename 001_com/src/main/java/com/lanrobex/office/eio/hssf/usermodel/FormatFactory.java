package com.lanrobex.office.eio.hssf.usermodel;

import java.text.Format;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;

/**
 * Makes the java.text.Format that shows a value in a number format pattern (a DecimalFormat for
 * numbers, a DateFormat for dates and times), as POI's formatter does for a cell.
 */
public class FormatFactory {
	private static HSSFWorkbook scratch;
	private static HSSFCell cell;
	private static HSSFCellStyle style;
	private final DataFormatter formatter = new DataFormatter();

	/** The format for value in the pattern, or in the built-in format index when pattern is null. */
	public Format createFormat(double value, int index, String pattern) {
		synchronized (FormatFactory.class) {
			if (scratch == null) {
				scratch = new HSSFWorkbook();
				cell = scratch.createSheet().createRow(0).createCell(0);
				style = scratch.createCellStyle();
				cell.setCellStyle(style);
			}
			style.setDataFormat(pattern == null ? (short) index : scratch.createDataFormat().getFormat(pattern));
			cell.setCellValue(value);
			return formatter.createFormat(cell);
		}
	}
}
