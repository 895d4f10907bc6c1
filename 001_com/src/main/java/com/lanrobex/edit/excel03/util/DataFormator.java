/*
 * Declares formatting entry points for boolean, numeric and string cell values against a
 * DataFormat; each of the three overloads returns null and reads neither argument.
 */
package com.lanrobex.edit.excel03.util;

import com.lanrobex.edit.excel03.ui.entity.BooleanCellValue;
import com.lanrobex.edit.excel03.ui.entity.DataFormat;
import com.lanrobex.edit.excel03.ui.entity.NumericCellValue;
import com.lanrobex.edit.excel03.ui.entity.StringCellValue;

public class DataFormator {

	public static String getFormatString(BooleanCellValue booleanCellValue,
			DataFormat dataFormat) {
		return null;
	}

	public static String getFormatString(NumericCellValue numericCellValue,
			DataFormat dataFormat) {
		return null;
	}

	public static String getFormatString(StringCellValue stringCellValue,
			DataFormat dataFormat) {
		return null;
	}

}
