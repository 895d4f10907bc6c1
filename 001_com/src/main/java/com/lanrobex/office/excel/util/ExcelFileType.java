/*
 * Identifies a spreadsheet format from the lower-cased suffix of a file name, checking the
 * constants in declaration order and returning null when none matches.
 */
package com.lanrobex.office.excel.util;

import java.io.File;
import java.util.Locale;

public enum ExcelFileType {
	XLS(".xls"), XLSX(".xlsx"), CSV(".csv");

	public static ExcelFileType fromName(String name)
	{
		final String nameJavascript = name.toLowerCase(Locale.US);


		for (ExcelFileType ext : ExcelFileType.values()) {
			// A name ending in .xlsx fails the .xls test, so each name matches at most one
			// constant.
			if (nameJavascript.endsWith(ext.extension)) {
				return ext;
			}
		}
		return null;
	}

	public static ExcelFileType fromFile(File file) {
		return fromName(file.getName());
	}

	private String extension;


	ExcelFileType(String extension) {
		this.extension = extension;
	}

	public String getExtension() {
		return extension;
	}


}
