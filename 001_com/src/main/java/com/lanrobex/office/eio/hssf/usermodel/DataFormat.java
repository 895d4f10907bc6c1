package com.lanrobex.office.eio.hssf.usermodel;

import com.lanrobex.office.eio.hssf.model.WorkbookModel;

/** Looks up or adds a number format of a workbook by its pattern. */
public class DataFormat extends FormatTable {
	public DataFormat(WorkbookModel workbook) {
		super(workbook.getWorkbook());
	}

	public short getFormat(String pattern) {
		return getFormatIndex(pattern);
	}
}
