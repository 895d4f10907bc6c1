/*
 * Renders a numeric cell value as text under a spreadsheet-style format code. getFormattedString
 * classifies the code with getFormatCodeType. Codes other than General that contain none of #, 0,
 * ? or comma are treated as dates: the number passes through Converter.getDate and format(Date,
 * …), which rewrites the code into a SimpleDateFormat pattern using getDateRegularString and
 * toMonthLetters. Other codes go to format(double, …), which picks a ;-separated section by sign
 * and then tries general, fraction and DecimalFormat rendering in turn. getFormatCodeColor
 * separately maps a section's bracketed color tag to an ARGB int.
 */
package com.lanrobex.edit.excel03.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Formatter {
	/**
	 * These bracketed tags are matched by plain substring search in getFormatCodeColor.
	 */
	public static final String BLACK = "[Black]";
	public static final String BLUE = "[Blue]";
	public static final String CYAN = "[Cyan]";
	public static final String GREEN = "[Green]";
	public static final String MAGENTA = "[Magenta]";
	public static final String RED = "[Red]";
	public static final String WHITE = "[White]";
	public static final String YELLOW = "[Yellow]";

	public static String format(double data, String formatCode) {
		String result = data + "";
		String[] formats = formatCode.split(";");
		int splitNumber;
		if (data > 0) {
			splitNumber = 1;
		} else if (data < 0) {
			splitNumber = 2;
		} else {
			splitNumber = 3;
		}
		// The section is chosen only when enough sections exist: positive uses 0, negative 1, zero
		// 2. Otherwise the whole code is used unchanged, so "0.0;-0.0" with a zero value keeps
		// both sections.
		if (formats.length >= splitNumber) {
			if (data > 0) {
				formatCode = formats[0];
			} else if (data < 0) {
				formatCode = formats[1];
			} else {
				formatCode = formats[2];
			}
		}
		// Prints an integer form when the value is within 1e-10 of its truncation, so 3.0 gives
		// "3".
		if (formatCode.equalsIgnoreCase("general")) {
			final double eps = 1.0e-10;
			result = Math.abs(data - (int) data) < eps ? (int) data + ""
					: data + "";
		} else {
			if (formatCode.contains("/")) {
				try {
					Fraction fraction = new Fraction(data);
					int denominal = fraction.getDenominator();
					int nominal = fraction.getNumerator();
					// Splits an improper fraction into whole and remainder: 7/2 gives 3 and 1,
					// printed "3 1/2"; -7/2 gives "-3 1/2" because of the abs. Any exception falls
					// through to the DecimalFormat path.
					int leftInt = nominal / denominal;
					nominal = nominal - leftInt * denominal;
					if (leftInt != 0)
						result = leftInt + " " + Math.abs(nominal) + "/" + denominal;
					else
						result = nominal + "/" + denominal;
					return result;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Only the numeric part of the code is passed on, so surrounding tags such as "[Red]"
			// are not given to DecimalFormat.
			String regularString = getNumberRegularString(formatCode);
			if (regularString != null) {
				try {
					DecimalFormat format = new DecimalFormat(regularString);
					result = format.format(data);
				} catch (IllegalArgumentException e) {
					final double eps = 1.0e-10;
					result = Math.abs(data - (int) data) < eps ? (int) data
							+ "" : data + "";
				}

			}

		}
		return result;

	}
	
	/**
	 * Finds the first numeric-pattern match by replacing it with "$$" and measuring how much
	 * shorter the string became.
	 */
	private static String getNumberRegularString(String formatCode) {
		String regularString = "$?(\\+|-)?(#|,|0|\\?)+(\\.(#|,|0|\\?)*)?([eE](\\+|-)?(0|#|\\?)*)?[$%]?";
		String replaceString = "\\$\\$";
		String formatCodeAfterPlace = formatCode.replaceFirst(regularString,
				replaceString);
		int length1 = formatCode.length();
		// For "[Red]0.0" the replaced string is "[Red]$$", so length = 8 - (7 - 2) = 3, the start
		// is 5, and the result is "0.0". It returns null when nothing matched.
		int length = length1 - (formatCodeAfterPlace.length() - 2);
		int startIndex = formatCodeAfterPlace.indexOf("$$");
		if (startIndex >= 0)
			return formatCode.substring(startIndex, startIndex + length);
		else
			return null;
	}

	/**
	 * The yyyy-MM-dd text is replaced whenever the converted pattern is valid; on
	 * IllegalArgumentException the pattern is substituted by hand instead.
	 */
	public static String format(Date date, String formatCode) {
		System.err.println(formatCode);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		String result = "";
		result = f.format(date);
		String regularString = getDateRegularString(formatCode);
		System.err.println(regularString);
		try {
			SimpleDateFormat f1 = new SimpleDateFormat(regularString);
			result = f1.format(date);
		} catch (IllegalArgumentException e) {
			// The fixed layout lets the substring offsets below pick year 0-4, month 5-7, day
			// 8-10, hour 11-13, minute 14-16 and second 17-19.
			SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			result = f1.format(date);
			// Runs of each letter collapse to a single letter so that each field is substituted
			// once per occurrence.
			String regularString2 = getDateRegularString(formatCode)
					.replaceAll("n|N|E|~|!|@|#|g", "").replaceAll("M", "m").replaceAll("y{2,}", "y")
					.replaceAll("b{2,}", "b").replaceAll("m{2,}", "m")
					.replaceAll("h{2,}", "h").replaceAll("s{2,}", "s")
					.replaceAll("e{2,}", "e").replaceAll("d{2,}", "d");
			regularString2 = regularString2.replaceAll("e",
					result.substring(0, 4));
			regularString2 = regularString2
					.replaceAll("y", result.substring(2, 4));
			// Only the first m is the month; it is replaced first, so any later m is treated as
			// minutes.
			regularString2 = regularString2.replaceFirst("m",
					result.substring(5, 7));
			regularString2 = regularString2
					.replaceAll("d", result.substring(8, 10));
			regularString2 = regularString2.replaceAll("h",
					result.substring(11, 13));
			regularString2 = regularString2.replaceAll("m",
					result.substring(14, 16));
			regularString2 = regularString2.replaceAll("s",
					result.substring(17, 19));
			// The Buddhist-era year is the Gregorian year plus 543.
			regularString2 = regularString2.replaceAll(
					"b",
					(Integer.parseInt(result.substring(0, 4)) + 543)
							+ "");
			result = regularString2 + "";
		}

		return result;
	}

	/**
	 * Strips bracketed tags such as "[Red]" or "[$-409]" and quotes, maps either AM/PM marker to
	 * "a", and lowercases M, Y, D, H and S while dropping E. Month versus minute is then decided
	 * by toMonthLetters.
	 */
	private static String getDateRegularString(String formatCode) {
		String removeRegularString = "\\[([a-zA-Z\\d$-])*\\]";
		String result = formatCode.replaceAll(removeRegularString, "")
				.replaceAll("\\\"", "").replaceAll("AM/PM", "a")
				.replaceAll("上午/下午", "a").replaceAll("M", "m")
				.replaceAll("Y", "y").replaceAll("E", "").replaceAll("D", "d")
				.replaceAll("H", "h").replaceAll("S", "s");
		// For example, "yyyy-mm-dd" becomes "yyyy-MM-dd", while "h:mm:ss" keeps "mm" as minutes.
		result = toMonthLetters(result);
		String replaceRegularString = "ddd+";
		String tempString = result.replaceAll(replaceRegularString, "");
		int length1 = result.length();
		int length2 = tempString.length();
		String replaceString = "";
		for (int i = length2; i < length1; i++) {
			replaceString += "E";
		}
		// replaceString holds one E for each removed d, so runs of three or more d become
		// weekday letters.
		result = result.replaceAll(replaceRegularString, replaceString)
				.replaceAll("\\\\", "");

		// The brackets are escaped, so this removes only the literal text "[!@#~g]".
		String removeStr = "\\[!@#~g\\]";
		result = result.replaceAll(removeStr, "");
		// Only the first ;-separated section is kept as the date pattern.
		int semicolonIndex = result.indexOf(";");
		if (semicolonIndex >= 0) {
			result = result.substring(0, semicolonIndex);
		}
		return result;

	}

	/**
	 * Ignoring punctuation between them, an m run stays lowercase (minutes) when an h comes right
	 * before it or an s right after it; otherwise it becomes M (month).
	 */
	private static String toMonthLetters(String code) {
		Matcher matcher = Pattern.compile("m+").matcher(code);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			String before = code.substring(0, matcher.start()).replaceAll("[^a-zA-Z]+$", "");
			String after = code.substring(matcher.end()).replaceAll("^[^a-zA-Z]+", "");
			boolean minute = before.endsWith("h") || after.startsWith("s");
			matcher.appendReplacement(sb, minute ? matcher.group() : matcher.group().toUpperCase());
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Requires exactly four sections and throws otherwise. It returns -1 when the chosen section
	 * has no bracketed letter tag; tags are checked in the order listed, and an unknown tag gives
	 * white. For example, "[Red]" in a negative value's section gives 0xffff0000.
	 */
	public int getFormatCodeColor(double data, String formatCode) {
		String s;
		String[] formats = formatCode.split(";");
		String regularStr = "\\[[a-zA-Z]*\\]";
		Pattern pattern = Pattern.compile(regularStr);
		if (formats.length != 4)
			throw new RuntimeException("formatCode error");
		if (data > 0) {
			s = formats[0];
		} else if (data < 0) {
			s = formats[1];
		} else {
			s = formats[2];
		}
		if (!pattern.matcher(s).find())
			return -1;
		int color;
		if (s.contains(BLACK)) {
			color = 0xff000000;
		} else if (s.contains(BLUE)) {
			color = 0xff0000ff;
		} else if (s.contains(CYAN)) {
			color = 0xff00ffff;
		} else if (s.contains(GREEN)) {
			color = 0xff00ff00;
		} else if (s.contains(MAGENTA)) {
			color = 0xffff00ff;
		} else if (s.contains(RED)) {
			color = 0xffff0000;
		} else if (s.contains(WHITE)) {
			color = 0xffffffff;
		} else if (s.contains(YELLOW)) {
			color = 0xffffff00;
		} else {
			color = 0xffffffff;
		}
		return color;
	}

	/**
	 * Returns 1 for General or any code with a numeric placeholder after tags are stripped, and 0
	 * otherwise; getFormattedString reads 0 as a date code.
	 */
	public static int getFormatCodeType(String formatCode) {
		String removeRegularString = "\\[([a-zA-Z\\d$-])*\\]";
		String s = formatCode.replaceAll(removeRegularString, "");
		int i;
		if (s != null && s.equalsIgnoreCase("general")) {
			i = 1;
		} else {
			String regularString = "$?(\\+|-)?(#|,|0|\\?)+(\\.(#|,|0|\\?)*)?([eE](\\+|-)?(0|#|\\?)*)?[$%]?";
			Pattern pattern = Pattern.compile(regularString);
			i = pattern.matcher(s).find() ? 1 : 0;
		}

		return i;
	}

	public static void main(String... args) {
		
		SimpleDateFormat f = new SimpleDateFormat("hh:mm:ss a");
		Date date  =new Date(0);
		Converter.getDiffTimeZoneRawOffset("0");
		System.out.println(Converter.getDiffTimeZoneRawOffset("0"));
		System.out.print(f.format(date));
	}

	/**
	 * A null or empty code yields "" without any conversion.
	 */
	public static String getFormattedString(double content, String formatCode) {
		String result = "";
		if (formatCode == null || formatCode.equals("")) {
			return result;
		}
		int formatCodeType = Formatter.getFormatCodeType(formatCode);
		if (formatCodeType == 0) {
			// If the conversion fails and returns null, the current time is formatted in its
			// place.
			Date date = Converter.getDate(content);
			if (date == null) {
				date = new Date();
			}
			result = Formatter.format(date, formatCode);
		} else {
			result = Formatter.format(content, formatCode);
		}
		return result;
	}
}
