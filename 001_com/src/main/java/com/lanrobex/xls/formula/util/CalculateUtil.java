/*
 * Turns A1-style cell names into numeric column and row pairs and back, and expands a range such
 * as A1:B2 into the names of every cell it covers. getRanges uses getOffset to get each endpoint's
 * numbers and transferX to rebuild the letters. getCellValue shifts 1-based positions to the
 * 0-based ones that AreaEdit.getValue takes.
 */
package com.lanrobex.xls.formula.util;

import com.lanrobex.xls.edit.AreaEdit;

import java.util.ArrayList;
import java.util.List;

public class CalculateUtil {

	/**
	 * Returns the index of the first element equal to st, or -1 if there is none; a null element
	 * in list throws NullPointerException.
	 */
	public static int indexOf(String[] list, String st) {
		for (int i = 0; i < list.length; i++) {
			if (list[i].equals(st)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Letters build the column in base 26 and digits build the row, so "b12" gives "2,12" and
	 * "AA3" gives "27,3". Any failure, such as no digits leaving parseInt an empty string, becomes
	 * an ExcelException of type CELL_SPELL.
	 */
	public static String getOffset(String position) {

		try {
			int x = 0;
			int y = 0;
			String yString = "";
			char[] headerChars = position.toUpperCase().toCharArray();

			for (int i = 0; i < headerChars.length; i++) {
				// ASCII码
				if (!Character.isDigit(headerChars[i])) {
					x = x * 26 + (headerChars[i] - 'A' + 1);
				} else {
					yString += headerChars[i];
				}
			}
			y = Integer.parseInt(yString);
			return x + "," + y;
		} catch (Exception e) {
			throw new ExcelException(ExcelException.CELL_SPELL,
					"wrong cell spell!");
		}
	}

	public static Double getCellValue(int row, int column) {
		return new AreaEdit().getValue(row - 1, column - 1);
	}

	/**
	 * The decrement before each modulo maps 26 to Z instead of carrying over. For 28: 27 gives B
	 * and leaves 1, then 0 gives A, so the result is AB. An input of 0 gives an empty string.
	 */
	public static String transferX(int x) {
		String columnString = "";
		int temp = x;
		while (temp != 0) {
			// 列号从 1 开始（A=1 ... Z=26）
			temp--;
			char ch = (char) ((temp % 26) + 65);
			temp /= 26;
			columnString = ch + columnString;
		}
		return columnString;
	}

	/**
	 * Bounds are the min and max over all endpoints, so B2:A1 expands the same as A1:B2. Columns
	 * form the outer loop, so A1:B2 gives A1, A2, B1, B2. Input with no colon comes back as given.
	 */
	public static List<String> getRanges(String range) {
		List<String> cells = new ArrayList<String>();

		if (range.contains(":")) {
			String[] ranges = range.split(":");
			int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE;
			int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;

			for (int i = 0; i < ranges.length; i++) {
				String position = getOffset(ranges[i]);
				String[] offset = position.split(",");

				int x = Integer.parseInt(offset[0]);
				int y = Integer.parseInt(offset[1]);
				if (x < minX) {
					minX = x;
				}
				if (x > maxX) {
					maxX = x;
				}
				if (y < minY) {
					minY = y;
				}
				if (y > maxY) {
					maxY = y;
				}
			}
			for (int x = minX; x <= maxX; x++) {
				for (int y = minY; y <= maxY; y++) {
					cells.add(transferX(x) + y);
				}
			}

		} else {
			cells.add(range);
		}

		return cells;
	}

}
