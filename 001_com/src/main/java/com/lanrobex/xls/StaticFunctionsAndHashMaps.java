package com.lanrobex.xls;

import com.lanrobex.xls.io.RecordInputStream;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The lookup tables of the BIFF8 reader and writer: the colour palette (index to ARGB and back),
 * the built-in number formats (index to format code and back), the error codes and the column
 * letters, with the helpers that read a unicode string and write a short.
 */
public class StaticFunctionsAndHashMaps {
	public static HashMap<Integer, Integer> colorMap = new HashMap<Integer, Integer>();
	public static HashMap<Integer, Integer> colorMapBack = new HashMap<Integer, Integer>();
	public static HashMap<Integer, String> numericalFormatMap = new HashMap<Integer, String>();
	public static HashMap<String, Integer> numericalFormatMapBack = new HashMap<String, Integer>();
	public static HashMap<String, Integer> errorMap = new HashMap<String, Integer>();
	public static HashMap<Integer, Character> alphabetMap = new HashMap<Integer, Character>();

	/** The default palette of BIFF8: indices 8 to 63; 0 to 7 repeat the first eight. */
	private static final int[] PALETTE = { 0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF,
			0xFFFF00, 0xFF00FF, 0x00FFFF, 0x800000, 0x008000, 0x000080, 0x808000, 0x800080,
			0x008080, 0xC0C0C0, 0x808080, 0x9999FF, 0x993366, 0xFFFFCC, 0xCCFFFF, 0x660066,
			0xFF8080, 0x0066CC, 0xCCCCFF, 0x000080, 0xFF00FF, 0xFFFF00, 0x00FFFF, 0x800080,
			0x800000, 0x008080, 0x0000FF, 0x00CCFF, 0xCCFFFF, 0xCCFFCC, 0xFFFF99, 0x99CCFF,
			0xFF99CC, 0xCC99FF, 0xFFCC99, 0x3366FF, 0x33CCCC, 0x99CC00, 0xFFCC00, 0xFF9900,
			0xFF6600, 0x666699, 0x969696, 0x003366, 0x339966, 0x003300, 0x333300, 0x993300,
			0x993366, 0x333399, 0x333333 };

	/** The built-in number formats that a file does not write out, by index. */
	private static final Object[] FORMATS = { 0, "General", 1, "0", 2, "0.00", 3, "#,##0", 4,
			"#,##0.00", 5, "\"$\"#,##0_);(\"$\"#,##0)", 6, "\"$\"#,##0_);[Red](\"$\"#,##0)", 7,
			"\"$\"#,##0.00_);(\"$\"#,##0.00)", 8, "\"$\"#,##0.00_);[Red](\"$\"#,##0.00)", 9, "0%",
			10, "0.00%", 11, "0.00E+00", 12, "# ?/?", 13, "# ??/??", 14, "m/d/yy", 15, "d-mmm-yy",
			16, "d-mmm", 17, "mmm-yy", 18, "h:mm AM/PM", 19, "h:mm:ss AM/PM", 20, "h:mm", 21,
			"h:mm:ss", 22, "m/d/yy h:mm", 37, "#,##0_);(#,##0)", 38, "#,##0_);[Red](#,##0)", 39,
			"#,##0.00_);(#,##0.00)", 40, "#,##0.00_);[Red](#,##0.00)", 41,
			"_(* #,##0_);_(* (#,##0);_(* \"-\"_);_(@_)", 42,
			"_(\"$\"* #,##0_);_(\"$\"* (#,##0);_(\"$\"* \"-\"_);_(@_)", 43,
			"_(* #,##0.00_);_(* (#,##0.00);_(* \"-\"??_);_(@_)", 44,
			"_(\"$\"* #,##0.00_);_(\"$\"* (#,##0.00);_(\"$\"* \"-\"??_);_(@_)", 45, "mm:ss", 46,
			"[h]:mm:ss", 47, "mm:ss.0", 48, "##0.0E+0", 49, "@" };

	public static void createColorMap() {
		colorMap.clear();
		for (int index = 0; index < 64; index++) {
			colorMap.put(index, 0xFF000000 | PALETTE[index < 8 ? index : index - 8]);
		}
		colorMap.put(0x40, 0xFF000000); // system window text
		colorMap.put(0x41, 0xFFFFFFFF); // system window background
		colorMap.put(0x7FFF, 0xFF000000); // automatic font colour
	}

	public static void createColorMapBack() {
		if (colorMap.isEmpty())
			createColorMap();
		colorMapBack.clear();
		for (int index = 8; index < 64; index++) {
			if (!colorMapBack.containsKey(colorMap.get(index)))
				colorMapBack.put(colorMap.get(index), index);
		}
	}

	public static void createNumericalFormatMap() {
		numericalFormatMap.clear();
		for (int i = 0; i < FORMATS.length; i += 2) {
			numericalFormatMap.put((Integer) FORMATS[i], (String) FORMATS[i + 1]);
		}
	}

	public static void createNumericalFormatMapBack() {
		if (numericalFormatMap.isEmpty())
			createNumericalFormatMap();
		numericalFormatMapBack.clear();
		for (Integer index : numericalFormatMap.keySet()) {
			numericalFormatMapBack.put(numericalFormatMap.get(index), index);
		}
	}

	/** Adds a format that a FORMAT record of the file defines, in both directions. */
	public static void updateNumericalFormatMap(int formatIndex, String formatString) {
		numericalFormatMap.put(formatIndex, formatString);
		numericalFormatMapBack.put(formatString, formatIndex);
	}

	public static void createErrorMap() {
		errorMap.clear();
		errorMap.put("#NULL!", 0x00);
		errorMap.put("#DIV/0!", 0x07);
		errorMap.put("#VALUE!", 0x0F);
		errorMap.put("#REF!", 0x17);
		errorMap.put("#NAME?", 0x1D);
		errorMap.put("#NUM!", 0x24);
		errorMap.put("#N/A", 0x2A);
	}

	public static void createAlphabetMap() {
		for (int i = 0; i < 26; i++) {
			alphabetMap.put(i, (char) ('A' + i));
		}
	}

	/**
	 * Reads one unicode string of BIFF8: a two-byte character count, an option byte (bit 0: two
	 * bytes a character), then the characters.
	 */
	public static String resolveUnicodeString(byte[] unicode) throws IOException {
		RecordInputStream ris = new RecordInputStream(unicode);
		int characterCount = ris.readShort() & 0xFFFF;
		byte option = ris.readByte();
		if ((option & 0x1) == 1)
			return new String(ris.readBytes(characterCount * 2), "UTF-16LE");
		return new String(ris.readBytes(characterCount), "ISO-8859-1");
	}

	/** The two bytes of a short, lowest first, as BIFF stores them. */
	public static byte[] shortToBytes(short value) {
		return new byte[] { (byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF) };
	}

	/** The eight bytes of a double, lowest first, as NUMBER records store them. */
	public static byte[] doubleToBytes(double value) {
		return ToolFun.double2bytes(value);
	}

	/** A unicode string of BIFF8 in two-byte characters: count, option byte 1, characters. */
	public static byte[] generateUnicode(String string) throws UnsupportedEncodingException {
		byte[] characters = string.getBytes("UTF-16LE");
		byte[] unicode = new byte[3 + characters.length];
		System.arraycopy(shortToBytes((short) string.length()), 0, unicode, 0, 2);
		unicode[2] = 0x1;
		System.arraycopy(characters, 0, unicode, 3, characters.length);
		return unicode;
	}

	/**
	 * A shared string of BIFF8 from the texts of its runs: count, option byte (1, plus 8 when
	 * there are formatting runs), the number of runs, the characters, then each run as four
	 * bytes (first character, font index).
	 */
	public static byte[] generateUnicode(ArrayList<String> strings, ArrayList<Integer> richInformation)
			throws UnsupportedEncodingException {
		StringBuilder text = new StringBuilder();
		for (String string : strings) {
			text.append(string);
		}
		byte[] characters = text.toString().getBytes("UTF-16LE");
		int runs = richInformation.size();
		int head = runs > 0 ? 5 : 3;
		byte[] unicode = new byte[head + characters.length + 4 * runs];
		System.arraycopy(shortToBytes((short) text.length()), 0, unicode, 0, 2);
		unicode[2] = (byte) (runs > 0 ? 0x9 : 0x1);
		if (runs > 0)
			System.arraycopy(shortToBytes((short) runs), 0, unicode, 3, 2);
		System.arraycopy(characters, 0, unicode, head, characters.length);
		int offset = head + characters.length;
		for (int run : richInformation) {
			for (int i = 0; i < 4; i++) {
				unicode[offset++] = (byte) (run >> (8 * i));
			}
		}
		return unicode;
	}

	/** The indices in descending order, so that removing them one by one leaves the rest in place. */
	public static ArrayList<Integer> sort(ArrayList<Integer> indices) {
		ArrayList<Integer> sorted = new ArrayList<Integer>(indices);
		Collections.sort(sorted, Collections.reverseOrder());
		return sorted;
	}
}
