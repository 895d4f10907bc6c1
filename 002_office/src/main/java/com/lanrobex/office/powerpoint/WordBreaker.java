package com.lanrobex.office.powerpoint;

/**
 * Finds where a line may break: after a word (a run of characters up to a blank, a tab or a line
 * end), after a hyphen, and after each ideograph, kana or hangul syllable, which stand as words
 * of their own.
 */
final class WordBreaker {
	private WordBreaker() {
	}

	/**
	 * The end of the word that starts at start, or -1 when the word runs to the end of the text.
	 * A blank at start gives start itself.
	 */
	static int nextBreak(CharSequence text, int start) {
		final int length = text.length();
		if (start < length && isIdeographic(text.charAt(start))) {
			return start + 1 < length ? start + 1 : -1;
		}
		for (int i = start; i < length; i++) {
			char c = text.charAt(i);
			if (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
				return i;
			}
			if (i > start && isIdeographic(c)) {
				return i;
			}
			if (c == '-' && i > start) {
				return i + 1 < length ? i + 1 : -1;
			}
		}
		return -1;
	}

	private static boolean isIdeographic(char c) {
		Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
		return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| block == Character.UnicodeBlock.HIRAGANA
				|| block == Character.UnicodeBlock.KATAKANA
				|| block == Character.UnicodeBlock.HANGUL_SYLLABLES
				|| block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
	}
}
