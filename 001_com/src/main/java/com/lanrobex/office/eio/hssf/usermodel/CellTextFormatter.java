package com.lanrobex.office.eio.hssf.usermodel;

/**
 * The text a file stores for a numeric cell: the number itself, without its display format
 * (a date is its day number).
 */
public class CellTextFormatter {

	public String formatNumericValue(Cell cell) {
		double value = cell.getNumericCellValue();
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return Double.toString(value);
	}

	public String formatDateValue(Cell cell) {
		return formatNumericValue(cell);
	}
}
