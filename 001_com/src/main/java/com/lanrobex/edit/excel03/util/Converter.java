/*
 * Converts between column letters, cell references and indexes, turns a day-count serial into a
 * Date, and renders a double as a mixed fraction using a Euclid GCD. The index conventions differ:
 * getHeaderStringFromIndex takes a 0-based column, while getIndexFromHeaderString and
 * transferColumn work 1-based.
 */
package com.lanrobex.edit.excel03.util;

import com.lanrobex.edit.excel03.ui.entity.Cell;
import com.lanrobex.edit.excel03.ui.entity.LogicPoint;

import java.util.Date;
import java.util.TimeZone;

public class Converter {
	/**
	 * The index is 0-based: 0 gives "A", 25 gives "Z", and 26 recurses on 26/26-1 = 0 to give
	 * "AA".
	 */
	public static String getHeaderStringFromIndex(int index) {
		return index < 26 ? "" + (char) ('A' + index) : getHeaderStringFromIndex(index
				/ 26 - 1) + (char) ('A' + index % 26);
	}

	/**
	 * Reads the letters as bijective base 26 and returns a 1-based index, so "A" is 1 and "AA" is
	 * 26*1+1 = 27.
	 */
	public static int getIndexFromHeaderString(String headerString) {
		int resultInt = 0;
		char[] headerChars = headerString.toCharArray();
		for (int i = 0; i < headerChars.length; i++) {
			resultInt = resultInt * 26 + (headerChars[i] - 'A' + 1);
		}
		return resultInt;
	}

	/**
	 * Scans from the right, so each letter gets a rising power of 26 and forms a 1-based x, while
	 * digits are collected in order into y; "B12" gives x=2, y=12. With no digits, parseInt("")
	 * throws NumberFormatException.
	 */
	public static LogicPoint getPointFromHeaderString(String headerString) {
		LogicPoint p = new LogicPoint(0, 0);
		String yString = "";
		char[] headerChars = headerString.toCharArray();
		for (int i = headerChars.length - 1, j = 0; i >= 0; i--) {
			if (!Character.isDigit(headerChars[i])) {
				p.x += (headerChars[i] - 'A' + 1) * Math.pow(26, j);
				j++;
			} else {
				yString = headerChars[i] + yString;
			}
		}
		p.y = Integer.parseInt(yString);
		return p;
	}

	public static void main(String... args) {
		System.out.println(getFenShu(0.142857142857143));
	}

	public static Date getDate(Double data) {
		Date date = null;
		try {
			long secondsAdjust = Long.parseLong("0");
			secondsAdjust -= Long.parseLong("2208988800000");
			// A serial of 2 lands exactly at -2208988800000 ms, and each whole unit adds one day
			// of milliseconds.
			secondsAdjust += (long) ((data-2 ) * (24 * 60 * 60 * 1000));
			date = new Date(secondsAdjust);
		} catch (Exception e) {
		}
		return date;
	}
	
	/**
	 * Element 0 receives every non-digit character and element 1 every digit, whatever their
	 * positions, so "B12" gives {"B", "12"}.
	 */
	public static String[] getRowColFromIndex(String cellIndex)
	{
		String [] rowcolString = new String [2];
		String row = "";
		String column ="";
		char []  indexChars = cellIndex.toCharArray();
		for(int i = 0; i< indexChars.length; i++)
		{
			if(!Character.isDigit(indexChars[i]))
				row = row + indexChars[i];
			else
				column = column + indexChars[i];
		}
		rowcolString[0] = row;
		rowcolString[1] = column;
		return rowcolString;
	}
	
	/**
	 * Swaps so a >= b and then recurses on (b, a % b); GCD(0, n) returns n.
	 */
	public static long GCD(long a, long b)
	{
		System.out.println("here");
		if (a < b)
		{
			long t = a;
			a = b;
			b = t;
		}
		return b == 0 ? a : GCD(b, a%b);
	}
	/**
	 * Scales the fractional part by 10 until it is within 1e-9 of an integer, then reduces by the
	 * GCD. For 1.5: 0.5 becomes 5 over 10, GCD 5 gives 1/2, and the result is "1 1/2". A whole
	 * number such as 2.0 gives "2", and 0.75 gives " 3/4" with a leading space.
	 */
	public static String getFenShu(double data)
	{
		String result = "";
		double delt = 1e-9;
		long constMulti = 10;
		long totalMulti = 1;
		long leftInt = (int)data;
		double data1 = data - leftInt;
		while(Math.abs(data1-Math.round(data1))>delt)
		{
			data1 *= constMulti;
			totalMulti *= constMulti;
		}
		long numerator = Math.round(data1);
		long divident = totalMulti;
		long commonDivisor = GCD(numerator, divident);
		if(leftInt>0) result += leftInt;
		numerator /= commonDivisor;
		divident /= commonDivisor;
		if(numerator>0) result += " " + numerator;
		if (divident > 1) result += "/" + divident;
		return result;
	}
	/**
	 * 1-based: 27 becomes 26, giving 'A' with 1 left over, then 0 gives 'A', so the result is
	 * "AA". Zero yields "".
	 */
	static public String transferColumn(int column) {
		String cl = "";
		while (column != 0) {
			column--;
			char c = (char) ( column % 26 + 'A');
			column /= 26;
			cl = c + cl;
		}
		return cl;
	}
	
	/**
	 * Both indexes are 0-based, so row 0 and column 0 give "A1".
	 */
	public static String getCellIndexString(Cell cell){
		String result = "";
		int rowIndex = cell.getParentRow().getRowIndex();
		int columnIndex = cell.getCellIndex();
		result += Converter.getHeaderStringFromIndex(columnIndex);
		return result += (rowIndex + 1);
	}
	
	/**
	 * Returns milliseconds; an unrecognised id resolves to GMT through TimeZone.getTimeZone.
	 */
	public static int getDiffTimeZoneRawOffset(String timeZoneId)
	{
		return TimeZone.getDefault().getRawOffset() - TimeZone.getTimeZone(timeZoneId).getRawOffset();
	}
}
