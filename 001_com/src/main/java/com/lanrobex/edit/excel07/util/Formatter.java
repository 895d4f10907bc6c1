/*
 * Applies spreadsheet number format codes to numbers and dates, and reads a section's color tag. A
 * code is split on ';' into positive, negative and zero sections. The number path cuts the
 * digit-placeholder run out of the chosen section and hands it to DecimalFormat. The date path
 * rewrites the code into a SimpleDateFormat pattern; if that pattern is rejected, it fills the
 * fields in by hand from a fixed-layout rendering. getFormatCodeType uses the same placeholder
 * expression to tell numeric codes from others.
 */
package com.lanrobex.edit.excel07.util;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class Formatter {
	/**
	 * Tags recognised by getFormatCodeColor, matched case-sensitively as substrings.
	 */
	public static final String BLACK = "[Black]";
	public static final String BLUE = "[Blue]";
	public static final String CYAN = "[Cyan]";
	public static final String GREEN = "[Green]";
	public static final String MAGENTA = "[Magenta]";
	public static final String RED = "[Red]";
	public static final String WHITE = "[White]";
	public static final String YELLOW = "[Yellow]";

	/**
	 * Positive values use section 0, negative values section 1 and zero section 2; a
	 * single-section code applies to every value. If the needed section is absent, as for 0 with
	 * "0;-0", or if no placeholder is found, the plain double text is returned.
	 */
	public static String format(double data, String formatCode) {
		String result = data + "";

		String[] formats = formatCode.split(";");
		int splitNumber = 0;
		if (data > 0) {
			splitNumber = 1;
		} else if (data < 0) {
			splitNumber = 2;
		} else {
			splitNumber = 3;
		}
		if (formats.length == 1) {
			splitNumber = 1;
		}

		String s;

		if (formats.length == 1) {
			s = formats[0];
		} else {
			if (formats.length < splitNumber) {
				return result;
			}
			s = data > 0 ? formats[0] : (data < 0 ? formats[1] : formats[2]);
		}
		String regularString = getNumberRegularString(s);
		if (regularString != null) {
			try {
				DecimalFormat format = new DecimalFormat(regularString);
				// When a negative section is used and its pattern holds '-', the value is negated
				// so the sign is not doubled: -5 with "0;-0" gives "-5", not "--5".
				result = format.format(formats.length > 1 && data < 0 && regularString.contains("-") ? -data : data);
			} catch (java.lang.IllegalArgumentException e) {
				// When DecimalFormat rejects the pattern, integral values print without ".0": 3.0
				// gives "3".
				double eps = 1e-10;
				if (Math.abs(data - (int) data) < eps) {
					result = (int) data + "";
				} else {
					result = data + "";
				}
			}
		}

		return result;
	}

	/**
	 * Replaces the first placeholder run with "$$" and uses the length change to cut that run from
	 * the code. Text before the run is unchanged, so the index of "$$" is also where the run
	 * starts. For "Total "#,##0.00 (16 chars), the replaced form is 10 chars long, so the length
	 * is 16-8=8 and the run starts at 8, giving Total #,##0.00.
	 */
	private static String getNumberRegularString(String formatCode) {
		Log.e("----------formatCode--------", "------------" + formatCode
				+ "------------");
		String regularString = "$?(\\+|-)?(#|,|0|\\?)+(\\.(#|,|0|\\?)*)?([eE](\\+|-)?(0|#|\\?)*)?[$%]?";
		String replaceString = "\\$\\$";
		String formatCodeAfterPlace = formatCode.replaceFirst(regularString,
				replaceString);
		int length1 = formatCode.length();
		int length = length1 - (formatCodeAfterPlace.length() - 2);
		int startIndex = formatCodeAfterPlace.indexOf("$$");

		String prefix = "";
		// Only the first quoted literal is kept, and it is prepended even if it followed the
		// placeholders.
		int prefixStartIndex = formatCode.indexOf("\"");
		int prefixEndIndex = formatCode.indexOf("\"", prefixStartIndex + 1);
		if (prefixStartIndex >= 0 && prefixEndIndex >= 0) {
			prefix = formatCode.substring(prefixStartIndex + 1, prefixEndIndex);
		}

		if (startIndex >= 0) {
			return prefix
					+ formatCode.substring(startIndex, startIndex + length);
		} else {
			return null;
		}
	}

	public static String format(Date date, String formatCode) {
		System.err.println(formatCode);

		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		f.format(date);

		SimpleDateFormat f1;
		String regularString = getDateRegularString(formatCode);
		System.err.println(regularString);
		String result;
		// If SimpleDateFormat rejects the converted pattern, the date is rendered as
		// yyyy-MM-dd'T'HH:mm:ss and its fields are read back from fixed positions.
		try {
			f1 = new SimpleDateFormat(regularString);
			result = f1.format(date);
		} catch (java.lang.IllegalArgumentException e) {
			f1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			result = f1.format(date);

			// Runs of a letter collapse to one, so each substitution below replaces a whole field.
			// The first m becomes the month (chars 5-7), later m become minutes (14-16), e becomes
			// the four-digit year, y the last two year digits, and b the year plus 543.
			String regularString2 = getDateRegularString(formatCode)
					.replaceAll("n|N|E|~|!|@|#|g", "").replaceAll("y{2,}", "y")
					.replaceAll("b{2,}", "b").replaceAll("m{2,}", "m")
					.replaceAll("h{2,}", "h").replaceAll("s{2,}", "s")
					.replaceAll("e{2,}", "e").replaceAll("d{2,}", "d");
			regularString2 = regularString2.replaceAll("e",
					result.substring(0, 4));
			regularString2 = regularString2.replaceAll("y",
					result.substring(2, 4));
			regularString2 = regularString2.replaceFirst("m",
					result.substring(5, 7));
			regularString2 = regularString2.replaceAll("d",
					result.substring(8, 10));
			regularString2 = regularString2.replaceAll("h",
					result.substring(11, 13));
			regularString2 = regularString2.replaceAll("m",
					result.substring(14, 16));
			regularString2 = regularString2.replaceAll("s",
					result.substring(17, 19));
			regularString2 = regularString2
					.replaceAll(
							"b",
							Integer.parseInt(result.substring(0, 4)) + 543 + "");

			result = regularString2 + "";
		}

		return result;
	}

	/**
	 * Strips bracketed tags and quotes, turns AM/PM markers into 'a', lowercases M, Y, D, H and S,
	 * and drops E. It then turns runs of three or more d into E, so "dddd" becomes "EEEE", removes
	 * backslashes, and keeps only the first section.
	 */
	private static String getDateRegularString(String formatCode) {
		String removeRegularString = "\\[([a-zA-Z\\d$-])*\\]";
		String result = formatCode.replaceAll(removeRegularString, "")
				.replaceAll("\\\"", "").replaceAll("AM/PM", "a")
				.replaceAll("上午/下午", "a").replaceAll("M", "m")
				.replaceAll("Y", "y").replaceAll("E", "").replaceAll("D", "d")
				.replaceAll("H", "h").replaceAll("S", "s");

		String replaceRegularString = "ddd+";
		String tempString = result.replaceAll(replaceRegularString, "");
		int length1 = result.length();
		int length2 = tempString.length();
		String replaceString = "";
		for (int i = length2; i < length1; i++) {
			replaceString += "E";
		}
		result = result.replaceAll(replaceRegularString, replaceString)
				.replaceAll("\\\\", "");
		String removeStr = "\\[!@#~g\\]";
		result = result.replaceAll(removeStr, "");

		int semicolonIndex = result.indexOf(";");
		if (semicolonIndex >= 0) {
			result = result.substring(0, semicolonIndex);
		}
		return result;
	}

	/**
	 * Requires exactly four sections, otherwise it throws. It picks the section as format does and
	 * returns the opaque ARGB value of the first tag found, in the order of the checks below, or
	 * white when there is none.
	 */
	public int getFormatCodeColor(double data, String formatCode) {

		String[] formats = formatCode.split(";");

		String regularStr = "\\[[a-zA-Z]*\\]";
		Pattern pattern = Pattern.compile(regularStr);

		if (formats.length != 4) {
			throw new RuntimeException("formatCode error");
		}

		String s;
		if (data > 0) {
			s = formats[0];
		} else if (data < 0) {
			s = formats[1];
		} else {
			s = formats[2];
		}

		if (pattern.matcher(s).find()) {
			if (s.contains(BLACK))
				return 0xff000000;
			if (s.contains(BLUE))
				return 0xff0000ff;
			if (s.contains(CYAN))
				return 0xff00ffff;
			if (s.contains(GREEN))
				return 0xff00ff00;
			if (s.contains(MAGENTA))
				return 0xffff00ff;
			if (s.contains(RED))
				return 0xffff0000;
			if (s.contains(WHITE))
				return 0xffffffff;
			if (s.contains(YELLOW))
				return 0xffffff00;
		}
		return 0xffffffff;
	}

	/**
	 * Returns 1 when the code contains any placeholder run such as "0.00" or "#,##0", else 0.
	 */
	public static int getFormatCodeType(String formatCode) {
		String regularString = "$?(\\+|-)?(#|,|0|\\?)+(\\.(#|,|0|\\?)*)?([eE](\\+|-)?(0|#|\\?)*)?[$%]?";
		Pattern pattern = Pattern.compile(regularString);
		if (pattern.matcher(formatCode).find()) {
			return 1;
		} else {
			return 0;
		}
	}
}
