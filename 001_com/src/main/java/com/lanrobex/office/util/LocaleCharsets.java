/*
 * Picks a charset for the default locale and uses it to reinterpret strings whose chars hold raw
 * bytes. A static table maps three-letter language codes, as returned by Locale.getISO3Language,
 * to charset names. localeCharsetName looks up the current language there and falls back to the
 * default charset's display name. decodeBytes relies on that name to decode.
 */
package com.lanrobex.office.util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Hashtable;
import java.util.Locale;

public class LocaleCharsets {

	/**
	 * Keys are three-letter language codes and values are charset names. Entries are only checked
	 * for support when looked up, so a name the platform lacks is skipped rather than failing when
	 * the class loads.
	 */
	private static final Hashtable<String, String> languageCharsets;

	static {
		languageCharsets = new Hashtable<String, String>();

		languageCharsets.put("afr", "WINDOWS-1252");
		languageCharsets.put("aln", "WINDOWS-1252");
		languageCharsets.put("afr", "WINDOWS-1252");
		languageCharsets.put("aln", "WINDOWS-1252");
		languageCharsets.put("apc", "ISO-8859-6");
		languageCharsets.put("apd", "ISO-8859-6");
		languageCharsets.put("arb", "ISO-8859-6");
		languageCharsets.put("arq", "ISO-8859-6");
		languageCharsets.put("abv", "ISO-8859-6");
		languageCharsets.put("acm", "ISO-8859-6");
		languageCharsets.put("acq", "ISO-8859-6");
		languageCharsets.put("eus", "ISO-8859-1");
		languageCharsets.put("bqn", "WINDOWS-1251");
		languageCharsets.put("bul", "WINDOWS-1251");
		languageCharsets.put("bel", "WINDOWS-1251");
		languageCharsets.put("mkd", "WINDOWS-1251");
		languageCharsets.put("csc", "WINDOWS-1252");
		languageCharsets.put("hrv", "WINDOWS-1250");
		languageCharsets.put("ces", "ISO-8859-2");
		languageCharsets.put("cse", "ISO-8859-2");
		languageCharsets.put("dan", "WINDOWS-1252");
		languageCharsets.put("nld", "WINDOWS-1252");
		languageCharsets.put("eng", "WINDOWS-1252");
		languageCharsets.put("epo", "ISO-8859-3");
		languageCharsets.put("ekk", "ISO-8859-15");
		languageCharsets.put("fao", "WINDOWS-1252");
		languageCharsets.put("fin", "WINDOWS-1252");
		languageCharsets.put("fra", "WINDOWS-1252");
		languageCharsets.put("glg", "WINDOWS-1252");
		languageCharsets.put("deu", "WINDOWS-1252");
		languageCharsets.put("gsv", "WINDOWS-1252");
		languageCharsets.put("gsg", "WINDOWS-1252");
		languageCharsets.put("ell", "ISO-8859-7");
		languageCharsets.put("gss", "ISO-8859-7");
		languageCharsets.put("cpg", "ISO-8859-7");
		languageCharsets.put("heb", "ISO-8859-8");
		languageCharsets.put("hun", "ISO-8859-2");
		languageCharsets.put("hsh", "ISO-8859-2");
		languageCharsets.put("icl", "WINDOWS-1252");
		languageCharsets.put("isg", "WINDOWS-1252");
		languageCharsets.put("ita", "WINDOWS-1252");
		languageCharsets.put("ise", "WINDOWS-1252");
		languageCharsets.put("jpn", "SHIFT_JIS");
		languageCharsets.put("jsl", "SHIFT_JIS");
		languageCharsets.put("kor", "EUC-KR");
		languageCharsets.put("lap", "ISO-8859-10");
		languageCharsets.put("lav", "WINDOWS-1257");
		languageCharsets.put("lit", "WINDOWS-1257");
		languageCharsets.put("mlt", "ISO-8859-3");
		languageCharsets.put("nor", "WINDOWS-1252");
		languageCharsets.put("por", "WINDOWS-1252");
		languageCharsets.put("ghc", "WINDOWS-1252");
		languageCharsets.put("ron", "ISO-8859-2");
		languageCharsets.put("rms", "ISO-8859-2");
		languageCharsets.put("pol", "ISO-8859-2");
		languageCharsets.put("pso", "ISO-8859-2");
		languageCharsets.put("rsl", "KOI8-R");
		languageCharsets.put("rus", "WINDOWS-1251");
		languageCharsets.put("srp", "WINDOWS-1251");
		languageCharsets.put("rsb", "WINDOWS-1250");
		languageCharsets.put("tur", "WINDOWS-1254");
		languageCharsets.put("ukr", "ISO-8859-5");
		languageCharsets.put("zho", "GBK");
	}

	/**
	 * Treats each char of value as one byte, keeping only its low 8 bits, then decodes those bytes
	 * with the locale charset, or with the default charset when that name is not supported.
	 */
	public static String decodeBytes(String value) {
		final int len = value.length();
		final ByteBuffer buffer = ByteBuffer.allocate(len);
		for (int i = 0; i < len; i++) {
			// The absolute put leaves the position at 0 and the limit at len, so decode reads all
			// len bytes without a flip.
			buffer.put(i, (byte) value.charAt(i));
		}
		final String name = localeCharsetName();
		final Charset charset = Charset.isSupported(name) ? Charset
				.forName(name) : Charset.defaultCharset();
		return charset.decode(buffer).toString();
	}

	/**
	 * For example, a Japanese default locale gives "jpn", which maps to SHIFT_JIS if the platform
	 * supports it. A language with no entry, or with an unsupported entry, returns the default
	 * charset's name as displayed in that locale.
	 */
	public static String localeCharsetName() {
		final Charset defaultCharset = Charset.defaultCharset();
		final Locale locale = Locale.getDefault();

		final String displayName = defaultCharset.displayName(locale);

		final String iso3Language = locale.getISO3Language();
		final String charset = languageCharsets.get(iso3Language);
		if (charset != null && Charset.isSupported(charset)) {
			return charset;
		}

		return displayName;
	}

}
