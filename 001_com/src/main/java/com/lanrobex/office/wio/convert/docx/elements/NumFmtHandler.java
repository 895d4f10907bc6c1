/*
 * Translates the val attribute of a numbering-format element into an integer code through a static
 * name table and passes it to a weakly held listener. The tag name comes from the constructor, so
 * one class can serve several elements. All instances share the table. The first constructor that
 * finds it null fills it, and reset() clears it so that the next constructor builds it again.
 * Lookup happens in startElement.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class NumFmtHandler extends ElementHandler {
	public interface NumFmtListener {
		public void setFormat(IntProperty format);
	}

	protected WeakReference<NumFmtListener> owner;
	/**
	 * Keys are format names as written in val, and values are their codes. Codes 0 to 39 follow
	 * the order of the entries. No name maps to 40. Codes 41 to 60 are all assigned, but the
	 * entries below are not written in code order.
	 */
	private static HashMap<String, Integer> FORMAT_CODES;
	
	public NumFmtHandler(String name, NumFmtListener owner) {
		super(name);
		if (owner != null) {
			this.owner = new WeakReference<>(owner);
		}
		// Because of the null check, only the first construction after class load or after reset()
		// fills the table.
		if (FORMAT_CODES == null) {
			FORMAT_CODES = new HashMap<>();
			FORMAT_CODES.put("decimal", 0);
			FORMAT_CODES.put("upperRoman", 1);
			FORMAT_CODES.put("lowerRoman", 2);
			FORMAT_CODES.put("upperLetter", 3);
			FORMAT_CODES.put("lowerLetter", 4);
			FORMAT_CODES.put("ordinal", 5);
			FORMAT_CODES.put("cardinalText", 6);
			FORMAT_CODES.put("ordinalText", 7);
			FORMAT_CODES.put("hex", 8);
			FORMAT_CODES.put("chicago", 9);
			FORMAT_CODES.put("ideographDigital", 10);
			FORMAT_CODES.put("japaneseCounting", 11);
			FORMAT_CODES.put("aiueo", 12);
			FORMAT_CODES.put("iroha", 13);
			FORMAT_CODES.put("decimalFullWidth", 14);
			FORMAT_CODES.put("decimalHalfWidth", 15);
			FORMAT_CODES.put("japaneseLegal", 16);
			FORMAT_CODES.put("japaneseDigitalTenThousand", 17);
			FORMAT_CODES.put("decimalEnclosedCircle", 18);
			FORMAT_CODES.put("decimalFullWidth2", 19);
			FORMAT_CODES.put("aiueoFullWidth", 20);
			FORMAT_CODES.put("irohaFullWidth", 21);
			FORMAT_CODES.put("decimalZero", 22);
			FORMAT_CODES.put("bullet", 23);
			FORMAT_CODES.put("ganada", 24);
			FORMAT_CODES.put("chosung", 25);
			FORMAT_CODES.put("decimalEnclosedFullstop", 26);
			FORMAT_CODES.put("decimalEnclosedParen", 27);
			FORMAT_CODES.put("decimalEnclosedCircleChinese", 28);
			FORMAT_CODES.put("ideographEnclosedCircle", 29);
			FORMAT_CODES.put("ideographTraditional", 30);
			FORMAT_CODES.put("ideographZodiac", 31);
			FORMAT_CODES.put("ideographZodiacTraditional", 32);
			FORMAT_CODES.put("taiwaneseCounting", 33);
			FORMAT_CODES.put("ideographLegalTraditional", 34);
			FORMAT_CODES.put("taiwaneseCountingThousand", 35);
			FORMAT_CODES.put("taiwaneseDigital", 36);
			FORMAT_CODES.put("chineseCounting", 37);
			FORMAT_CODES.put("chineseLegalSimplified", 38);
			FORMAT_CODES.put("chineseCountingThousand", 39);

			FORMAT_CODES.put("koreanDigital", 41);
			FORMAT_CODES.put("koreanCounting", 42);
			FORMAT_CODES.put("koreanLegal", 43);
			FORMAT_CODES.put("koreanDigital2", 44);
			FORMAT_CODES.put("vietnameseCounting", 56);
			FORMAT_CODES.put("russianLower", 58);
			FORMAT_CODES.put("russianUpper", 59);
			FORMAT_CODES.put("none", 60);
			FORMAT_CODES.put("numberInDash", 57);
			FORMAT_CODES.put("hebrew1", 45);
			FORMAT_CODES.put("hebrew2", 47);
			FORMAT_CODES.put("arabicAlpha", 46);
			FORMAT_CODES.put("arabicAbjad", 48);
			FORMAT_CODES.put("hindiVowels", 49);
			FORMAT_CODES.put("hindiConsonants", 50);
			FORMAT_CODES.put("hindiNumbers", 51);
			FORMAT_CODES.put("hindiCounting", 52);
			FORMAT_CODES.put("thaiLetters", 53);
			FORMAT_CODES.put("thaiNumbers", 54);
			FORMAT_CODES.put("thaiCounting", 55);
		}
	}
	
	/**
	 * Sets the shared table to null, so the next NumFmtHandler constructor rebuilds it from the
	 * entries above.
	 */
	public static final void reset() {
		FORMAT_CODES  = null;
	}

	@Override
	public void startElement(String tagName, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException {
		super.startElement(tagName, attributes, reader);
		// With a null owner nothing is read, and a missing val sets nothing. For example,
		// "lowerRoman" sends 2, while an unlisted name such as "foo" misses the table and sends
		// 60.
		if (owner != null) {
			String format = getAttribute(attributes, "val", reader);
			if (format != null) {
				Integer code = FORMAT_CODES.get(format);
				NumFmtListener p = owner.get();
				if (code == null) {
					// Unknown formats fall back to "none"
					p.setFormat(IntProperty.of(60));
				} else {
					p.setFormat(IntProperty.of(code));
				}
			}
		}
	}

}
