/*
 * Classifies a cell's text as a code: 3 for a leading '=', 1 if Double can parse it, 2 for true or
 * false in any case, else 0; later checks overwrite earlier ones.
 */
package com.lanrobex.edit.excel07.util;

public class CellTypeUtil {
	public static int getCellType(String cellValue) {
		int result = 0;

		// 判断第一个字符是否为等号，以此来区分公式
		if (cellValue.startsWith("=")) {
			result = 3;
		}

		// 判断能否转换成double类型
		try {
			Double.parseDouble(cellValue);
			result = 1;
		} catch (Exception e) {
			// do nothing
		}

		try {
			// 判断能否转换成boolean类型
			if (cellValue.toLowerCase().equals("true")
					|| cellValue.toLowerCase().equals("false")) {
				result = 2;
			}
		} catch (Exception e) {
			// do nothing
		}

		return result;
	}
}
