package com.lanrobex.office.eio.hssf.usermodel;

import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/** The number formats of a workbook: index for a pattern (added when new) and back. */
public class FormatTable {
	private final HSSFDataFormat formats;

	public FormatTable(HSSFWorkbook workbook) {
		formats = workbook.createDataFormat();
	}

	public short getFormatIndex(String pattern) {
		return formats.getFormat(pattern);
	}

	public String getFormatString(short index) {
		return formats.getFormat(index);
	}
}
