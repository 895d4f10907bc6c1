/*
 * Converts between spreadsheet column letters, cell references and numeric indexes, and turns a
 * spreadsheet day count into a Date.
 */
package com.lanrobex.edit.excel07.util;

import com.lanrobex.edit.excel07.ui.entity.Cell;
import com.lanrobex.edit.excel07.ui.entity.LogicPoint;

import java.util.Date;

public class Converter {

	/**
	 * Zero-based and recursive: 0 gives A, 25 gives Z, 26 gives AA (26/26-1=0 gives the leading A,
	 * 26%26=0 the trailing A).
	 */
	public static String getHeaderStringFromIndex(int index) {
		return (index < 26) ? "" + (char) (index + 65)
				: getHeaderStringFromIndex(index / 26 - 1) + (char) (index % 26 + 65);
	}

	/**
	 * One-based, so it is getHeaderStringFromIndex's inverse plus one: "A" gives 1, "AA" gives
	 * 1*26+1=27; only uppercase letters map correctly.
	 */
	public static int getIndexFromHeaderString(String headerString) {
		int resultInt = 0;
		char[] headerChars = headerString.toCharArray();
		for (int i = 0; i < headerChars.length; i++) {
			resultInt = resultInt * 26 + ((int) headerChars[i] - 65 + 1);
		}
		return resultInt;
	}

	/**
	 * Letters build x one-based as in getIndexFromHeaderString and digits collect into y, so "B12"
	 * gives x=2, y=12; with no digits parseInt throws NumberFormatException.
	 */
	public static LogicPoint getPointFromHeaderString(String headerString) {
		LogicPoint p = new LogicPoint(0, 0);
		String yString = "";
		char[] headerChars = headerString.toCharArray();
		for (int i = 0; i < headerChars.length; i++) {
			if (!Character.isDigit(headerChars[i])) {
				p.x = (int) headerChars[i] - 65 + 1 + p.x * 26;
			} else {
				yString += headerChars[i];
			}
		}
		p.y = Integer.parseInt(yString);
		return p;
	}

	public static void main(String... args) {
	}

	/**
	 * Excel use number as date
	 * 
	 * @param data
	 *            excel time
	 * @return the date, or null if it can not be converted
	 */
	public static Date getDate(Double data) {
		Date date = null;
		try {
			long secondsAdjust = Long.parseLong("0");
			long startBase = Long.parseLong("2209161600000") - secondsAdjust;// 1899年12月30日到1970年之间的毫秒数
			// Days times 86,400,000 gives milliseconds, then the base offset is subtracted; a null
			// data fails on unboxing, is caught, and null is returned.
			secondsAdjust = (long) (data * 8.64E7);
			date = new Date(secondsAdjust - startBase);
		} catch (Exception e) {
		}
		return date;
	}

	/**
	 * Letters go to element 0 and digits to element 1, whatever the local names say: "C7" gives
	 * {"C", "7"}.
	 */
	public static String[] getRowColFromIndex(String cellIndex) {
		String[] rowcolString = new String[2];
		String row = "";
		String column = "";
		char[] indexChars = cellIndex.toCharArray();
		for (int i = 0; i < indexChars.length; i++) {
			if (!Character.isDigit(indexChars[i])) {
				row += indexChars[i];
			} else {
				column += indexChars[i];
			}
		}
		rowcolString[0] = row;
		rowcolString[1] = column;

		return rowcolString;
	}

	public static String getCellIndexString(Cell cell) {
		String result = "";
		int rowIndex = cell.getParentRow().getRowIndex();
		int columnIndex = cell.getCellIndex();

		// The column is zero-based and the row is shifted to one-based: column index 2 in row
		// index 4 gives "C5".
		result += getHeaderStringFromIndex(columnIndex);
		result += rowIndex + 1;

		return result;
	}
}
