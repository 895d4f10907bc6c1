package com.lanrobex.office.powerpoint;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A theme as the pages use it: its colours, its major and minor fonts and the lists of its format
 * scheme, filled by ThemeColorMapper.build. Style references (fillRef, lnRef, bgRef) resolve their
 * index against it: 1 to 999 name the fill and line lists, 1001 and up the background fills.
 */
public class PropertyLookup implements Supplier {

	private final PowerPointDocument document;
	private ThemeColorProvider colorMap;

	ThemeColorTable operations;
	/** Major fonts by script. */
	Map aliases;
	/** Minor fonts by script. */
	Map names;
	List attributes;
	/** The fill styles. */
	List fillEntries;
	/** The line styles, then the effect styles (NoneValue), then the background fills. */
	List lineEntries;
	List effectEntries;

	public PropertyLookup(PowerPointDocument document) {
		this.document = document;
	}

	public PowerPointDocument getDocument() {
		return document;
	}

	/**
	 * The colours, through the master's colour map when one is set.
	 */
	@Override
	public ThemeColorProvider getProvider() {
		return colorMap != null ? colorMap : operations;
	}

	public void setColorMap(ThemeColorProvider colorMap) {
		this.colorMap = colorMap;
	}

	/**
	 * The fill of a fillRef or bgRef index; null for 0 and for an index the theme has no entry
	 * for.
	 */
	public AbstractValue getFill(int index) {
		if (index >= 1001) {
			return (AbstractValue) entry(lineEntries, firstBackground() + index - 1001, lineEntries.size());
		}
		return (AbstractValue) entry(fillEntries, index - 1, fillEntries.size());
	}

	public AbstractValue resolve(int index) {
		return getFill(index);
	}

	public AbstractValue getValue(int index) {
		return getFill(index);
	}

	/** The line style of an lnRef index, or null. */
	public StyleProperties2 getValueAt(int index) {
		return (StyleProperties2) entry(lineEntries, index - 1, lineCount());
	}

	public StyleProperties2 getBlip(int index) {
		return getValueAt(index);
	}

	/** The line style of an lnRef index as line properties, or null. */
	public ChartRecordRegistry getRegistry(int index) {
		PropertyMap line = (PropertyMap) getValueAt(index);
		if (line == null) {
			return null;
		}
		ChartRecordRegistry registry = new ChartRecordRegistry();
		line.copyTo(registry);
		return registry;
	}

	public Records1700Registry getMinorFont(Locale locale, FontScript script) {
		return font(names, locale, script);
	}

	public Records1700Registry getMajorFont(Locale locale, FontScript script) {
		return font(aliases, locale, script);
	}

	/**
	 * The typeface for the script: for east Asian text the locale's own script first
	 * (Jpan, Hang, Hans, Hant), then "ea"; an empty name falls back to "latin".
	 */
	private Records1700Registry font(Map fonts, Locale locale, FontScript script) {
		String typeface = null;
		switch (script) {
			case EAST_ASIAN:
				typeface = (String) fonts.get(eastAsianScript(locale));
				if (isEmpty(typeface)) {
					typeface = (String) fonts.get("ea");
				}
				break;
			case COMPLEX_SCRIPT:
				typeface = (String) fonts.get("cs");
				break;
			default:
				break;
		}
		if (isEmpty(typeface)) {
			typeface = (String) fonts.get("latin");
		}
		if (isEmpty(typeface)) {
			return null;
		}
		Records1700Registry font = new Records1700Registry();
		font.put(1701, StringPropertyValue.of(typeface));
		return font;
	}

	private static String eastAsianScript(Locale locale) {
		String language = locale.getLanguage();
		if ("ja".equals(language)) {
			return "Jpan";
		}
		if ("ko".equals(language)) {
			return "Hang";
		}
		if ("zh".equals(language)) {
			String country = locale.getCountry();
			return "TW".equals(country) || "HK".equals(country) || "MO".equals(country) ? "Hant" : "Hans";
		}
		return "ea";
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	private int lineCount() {
		int i = 0;
		while (i < lineEntries.size() && !(lineEntries.get(i) instanceof NoneValue)) {
			i++;
		}
		return i;
	}

	private int firstBackground() {
		int i = lineEntries.size();
		while (i > 0 && !(lineEntries.get(i - 1) instanceof NoneValue)) {
			i--;
		}
		// Without effect entries the line styles and the background fills can't be told apart;
		// the background fills are then taken to follow as many line styles.
		return i == 0 ? lineEntries.size() / 2 : i;
	}

	private static Object entry(List list, int i, int end) {
		return i >= 0 && i < end ? list.get(i) : null;
	}
}
