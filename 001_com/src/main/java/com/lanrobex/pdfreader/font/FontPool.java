/*
 * Holds process-wide static caches keyed by strings: built Font objects, PDFObjects, and reference
 * names mapped to real font names. The getters return null for an absent key, so fontCached and
 * fontObjCached tell a missing entry apart from a stored null. clean empties all three maps at
 * once.
 */
package com.lanrobex.pdfreader.font;

import com.lanrobex.pdfreader.pdfObjects.PDFObject;

import java.util.HashMap;
import java.util.Map;

public class FontPool {
	private static Map<String, Font> fontCacheMap = new HashMap<String, Font>();
	private static Map<String, PDFObject> fontObjCache = new HashMap<String, PDFObject>();
	private static Map<String, String> fontNames = new HashMap<String, String>();

	public static void addFontName(String refName, String realName) {
		fontNames.put(refName, realName);
	}

	public static String getFontName(String refName) {
		return fontNames.get(refName);
	}

	/**
	 * Adding under an existing name replaces the earlier entry.
	 */
	public static void addFont(String name, Font font) {
		fontCacheMap.put(name, font);
	}

	public static void addFontObj(String name, PDFObject obj) {
		fontObjCache.put(name, obj);
	}

	public static boolean fontCached(String name) {
		return fontCacheMap.containsKey(name);
	}

	public static boolean fontObjCached(String name) {
		return fontObjCache.containsKey(name);
	}

	public static Font getCashedFont(String name) {
		return fontCacheMap.get(name);
	}

	public static PDFObject getFontObj(String name) {
		return fontObjCache.get(name);
	}

	public static void clean() {
		fontCacheMap.clear();
		fontNames.clear();
		fontObjCache.clear();
	}
}
