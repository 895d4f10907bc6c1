package com.lanrobex.office.eio.ss.util;

import com.lanrobex.office.eio.hssf.util.CellRange;

import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Reads range text such as A1:C4 through POI.
 */
public class CellRangeParser {

	public static CellRange parse(String text) {
		CellRangeAddress r = CellRangeAddress.valueOf(text);
		return new CellRange(r.getFirstRow(), r.getLastRow(), r.getFirstColumn(), r.getLastColumn());
	}
}
