package com.lanrobex.office.eio.hssf.record.strings;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared string with its formatting runs (and phonetic data), handing on to POI's string.
 * Two strings are equal when their text and runs are.
 */
public class UnicodeString {

	/** A run of characters from a position on, shown in one font. */
	public static class FormatRun {
		private final org.apache.poi.hssf.record.common.UnicodeString.FormatRun run;

		FormatRun(org.apache.poi.hssf.record.common.UnicodeString.FormatRun run) {
			this.run = run;
		}

		public short getCharacterPos() {
			return run.getCharacterPos();
		}

		public short getFontIndex() {
			return run.getFontIndex();
		}
	}

	/** The phonetic (ruby) settings of a string. */
	public static class PhoneticData {
		private final org.apache.poi.hssf.record.common.UnicodeString.ExtRst rst;

		PhoneticData(org.apache.poi.hssf.record.common.UnicodeString.ExtRst rst) {
			this.rst = rst;
		}

		public short getFontIndex() {
			return rst.getFormattingFontIndex();
		}

		/** The kind of phonetic characters (the low two bits of the options). */
		public String getPhoneticType() {
			return new String[] { "halfwidthKatakana", "fullwidthKatakana", "Hiragana", "noConversion" }[rst
					.getFormattingOptions() & 3];
		}
	}

	private final org.apache.poi.hssf.record.common.UnicodeString string;

	public UnicodeString(org.apache.poi.hssf.record.common.UnicodeString string) {
		this.string = string;
	}

	public String getString() {
		return string.getString();
	}

	public boolean hasFormatting() {
		return string.getFormatRunCount() > 0;
	}

	public List<FormatRun> getFormatRuns() {
		List<FormatRun> runs = new ArrayList<FormatRun>();
		for (int i = 0; i < string.getFormatRunCount(); i++)
			runs.add(new FormatRun(string.getFormatRun(i)));
		return runs;
	}

	public boolean hasPhonetic() {
		return string.getExtendedRst() != null;
	}

	public PhoneticData getPhoneticData() {
		return hasPhonetic() ? new PhoneticData(string.getExtendedRst()) : null;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof UnicodeString && string.equals(((UnicodeString) o).string);
	}

	@Override
	public int hashCode() {
		return string.hashCode();
	}

	@Override
	public String toString() {
		return getString();
	}
}
