package com.lanrobex.pdfreader.font;

import android.graphics.Typeface;

import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.IndirectObject;
import com.lanrobex.pdfreader.pdfObjects.NameObject;
import com.lanrobex.pdfreader.pdfObjects.NumericObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ObjectUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A font of a page's resources: how the bytes of a shown string split into character codes (one
 * byte each, or two for a composite Type0 font), the text each code stands for (its ToUnicode map,
 * else the font's encoding) and each code's width in thousandths of the font size. The glyphs are
 * drawn with the device typeface nearest the font's name.
 */
public class Font {
	private static final Charset WIN_ANSI = Charset.forName("windows-1252");

	private final boolean twoByteCodes;
	private final Map<Integer, String> toUnicode = new HashMap<Integer, String>();
	private final Map<Integer, Float> widths = new HashMap<Integer, Float>();
	private float defaultWidth;
	private final Typeface typeface;

	Font(String baseFont, boolean twoByteCodes) {
		this.twoByteCodes = twoByteCodes;
		this.defaultWidth = twoByteCodes ? 1000 : 0;
		String name = baseFont == null ? "" : baseFont.toLowerCase();
		int family = 0;
		if (name.contains("bold") || name.contains("black") || name.contains("heavy")) {
			family |= Typeface.BOLD;
		}
		if (name.contains("italic") || name.contains("oblique")) {
			family |= Typeface.ITALIC;
		}
		Typeface face = Typeface.SANS_SERIF;
		if (name.contains("times") || name.contains("serif") && !name.contains("sans")
				|| name.contains("roman") || name.contains("georgia")) {
			face = Typeface.SERIF;
		} else if (name.contains("courier") || name.contains("mono")) {
			face = Typeface.MONOSPACE;
		}
		this.typeface = Typeface.create(face, family);
	}

	/**
	 * Reads the font that the resource dictionary's Font entry names.
	 */
	public static Font getFont(String name, Map<String, PDFObject> resources) throws IOException {
		DictionaryObject fonts = ObjectUtil.getDictionary(resources.get("Font"));
		PDFObject obj = fonts == null ? null : fonts.getValueByName(name);
		DictionaryObject dict = ObjectUtil.getDictionary(obj);
		if (dict == null) {
			throw new IOException("No font " + name);
		}
		String subtype = dict.getSTRINGValue("Subtype");
		Font font = new Font(dict.getSTRINGValue("BaseFont"), "Type0".equals(subtype));
		if (font.twoByteCodes) {
			ArrayObject descendants = ObjectUtil.getArrayObject(dict.getValueByName("DescendantFonts"));
			DictionaryObject cidFont = descendants == null ? null
					: ObjectUtil.getDictionary(descendants.getObject(0));
			if (cidFont != null) {
				font.readCidWidths(cidFont);
			}
		} else {
			font.readEncoding(dict.getValueByName("Encoding"));
			ArrayObject w = ObjectUtil.getArrayObject(dict.getValueByName("Widths"));
			int first = dict.containsKey("FirstChar") ? dict.getINTValue("FirstChar") : 0;
			for (int i = 0; w != null && i < w.size(); i++) {
				font.widths.put(first + i, ObjectUtil.getNumericObject(w.getObject(i)).getValueAsFLOAT());
			}
		}
		PDFObject cmap = dict.getValueByName("ToUnicode");
		if (cmap instanceof IndirectObject) {
			byte[] stream = ((IndirectObject) cmap).getDecodedStream();
			if (stream != null) {
				font.readToUnicode(new String(stream, "ISO-8859-1"));
			}
		}
		return font;
	}

	/** A simple font's codes read through its base encoding and the Differences names. */
	private void readEncoding(PDFObject encoding) {
		for (int code = 32; code < 256; code++) {
			toUnicode.put(code, new String(new byte[] { (byte) code }, WIN_ANSI));
		}
		DictionaryObject dict = ObjectUtil.getDictionary(encoding);
		ArrayObject differences = dict == null ? null : dict.getARRAYValue("Differences");
		int code = 0;
		for (int i = 0; differences != null && i < differences.size(); i++) {
			PDFObject item = differences.getObject(i);
			if (item instanceof NumericObject) {
				code = ((NumericObject) item).getValueAsINT();
			} else if (item instanceof NameObject) {
				String glyph = glyphText(((NameObject) item).getNameString());
				if (glyph != null) {
					toUnicode.put(code, glyph);
				}
				code++;
			}
		}
	}

	/** The text of a glyph name: "uniXXXX", a single character, or a few common names. */
	static String glyphText(String name) {
		if (name.startsWith("uni") && name.length() == 7) {
			try {
				return String.valueOf((char) Integer.parseInt(name.substring(3), 16));
			} catch (NumberFormatException e) {
				return null;
			}
		}
		if (name.length() == 1) {
			return name;
		}
		String[] names = { "space", " ", "period", ".", "comma", ",", "hyphen", "-", "colon", ":",
				"semicolon", ";", "quoteright", "\u2019", "quoteleft", "\u2018", "zero", "0", "one",
				"1", "two", "2", "three", "3", "four", "4", "five", "5", "six", "6", "seven", "7",
				"eight", "8", "nine", "9", "bullet", "\u2022", "endash", "\u2013", "emdash", "\u2014" };
		for (int i = 0; i < names.length; i += 2) {
			if (names[i].equals(name)) {
				return names[i + 1];
			}
		}
		return null;
	}

	/** The W array of a CID font: "c [w1 w2 ...]" or "cFirst cLast w". */
	private void readCidWidths(DictionaryObject cidFont) {
		if (cidFont.containsKey("DW")) {
			defaultWidth = cidFont.getFLOATValue("DW");
		}
		ArrayObject w = ObjectUtil.getArrayObject(cidFont.getValueByName("W"));
		int i = 0;
		while (w != null && i + 1 < w.size()) {
			int first = ObjectUtil.getNumericObject(w.getObject(i)).getValueAsINT();
			PDFObject next = w.getObject(i + 1);
			ArrayObject list = next instanceof ArrayObject ? (ArrayObject) next : null;
			if (list != null) {
				for (int k = 0; k < list.size(); k++) {
					widths.put(first + k, list.getFloatValue(k));
				}
				i += 2;
			} else if (i + 2 < w.size()) {
				int last = ObjectUtil.getNumericObject(next).getValueAsINT();
				float width = ObjectUtil.getNumericObject(w.getObject(i + 2)).getValueAsFLOAT();
				for (int c = first; c <= last; c++) {
					widths.put(c, width);
				}
				i += 3;
			} else {
				break;
			}
		}
	}

	/** The bfchar and bfrange sections of a ToUnicode CMap. */
	void readToUnicode(String cmap) {
		String[] lines = cmap.replace("<", " <").replace(">", "> ").split("\\s+");
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].equals("beginbfchar")) {
				for (i++; i + 1 < lines.length && !lines[i].equals("endbfchar"); i += 2) {
					toUnicode.put(hex(lines[i]), unicode(lines[i + 1]));
				}
			} else if (lines[i].equals("beginbfrange")) {
				i++;
				while (i + 2 < lines.length && !lines[i].equals("endbfrange")) {
					int first = hex(lines[i]);
					int last = hex(lines[i + 1]);
					i += 2;
					if (lines[i].startsWith("[")) {
						// one destination a code: "[" <d1> <d2> ... "]"
						for (int c = first;; i++) {
							String item = lines[i].replace("[", "").replace("]", "");
							if (item.length() > 0) {
								toUnicode.put(c++, unicode(item));
							}
							if (lines[i].endsWith("]")) {
								break;
							}
						}
					} else {
						int start = hex(lines[i]);
						for (int c = first; c <= last; c++) {
							toUnicode.put(c, String.valueOf((char) (start + c - first)));
						}
					}
					i++;
				}
			}
		}
	}

	private static int hex(String token) {
		return Integer.parseInt(token.replace("<", "").replace(">", ""), 16);
	}

	private static String unicode(String token) {
		String digits = token.replace("<", "").replace(">", "").replace("]", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 4 <= digits.length(); i += 4) {
			sb.append((char) Integer.parseInt(digits.substring(i, i + 4), 16));
		}
		if (digits.length() == 2) {
			sb.append((char) Integer.parseInt(digits, 16));
		}
		return sb.toString();
	}

	/** The character codes of a shown string, whose chars are its bytes. */
	public int[] getCodes(String shown) {
		int step = twoByteCodes ? 2 : 1;
		int[] codes = new int[shown.length() / step];
		for (int i = 0; i < codes.length; i++) {
			codes[i] = twoByteCodes ? (shown.charAt(2 * i) & 0xFF) << 8 | (shown.charAt(2 * i + 1) & 0xFF)
					: shown.charAt(i) & 0xFF;
		}
		return codes;
	}

	/** The text a code stands for; a code without one reads as itself. */
	public String getText(int code) {
		String text = toUnicode.get(code);
		return text != null ? text : String.valueOf((char) code);
	}

	/** The width of a code in thousandths of the font size; 0 when the font gives none. */
	public float getWidth(int code) {
		Float w = widths.get(code);
		return w != null ? w : defaultWidth;
	}

	/** Whether code 32 is a single-byte space, which the word spacing widens. */
	public boolean isWordSpace(int code) {
		return !twoByteCodes && code == 32;
	}

	public Typeface getTypeface() {
		return typeface;
	}
}
