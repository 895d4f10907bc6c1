package com.lanrobex.office.eio.hssf.usermodel;

import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;

/** Dates as spreadsheet numbers (days since 1900). */
public final class DateUtil {
	private DateUtil() {
	}

	/** True for a numeric cell whose number format shows a date or time. */
	public static boolean isCellDateFormatted(Cell cell) {
		return HSSFDateUtil.isCellDateFormatted(cell.cell);
	}

	public static double toNumber(Date date) {
		return HSSFDateUtil.getExcelDate(date);
	}
}
