/*
 * Property value holding a locale tag string. matches compares tags with equals and treats two
 * null tags as matching, and toString returns the raw tag, which is null when unset.
 */
package com.lanrobex.office.powerpoint;

import java.util.Locale;

public class LocaleProperty implements PropertyValue {
	@Override
	public boolean matches(PropertyValue value) {
		if (value instanceof LocaleProperty) {
			String other = ((LocaleProperty) value).localeTag;
			return localeTag == null ? other == null : localeTag.equals(other);
		}
		return false;
	}

	private String localeTag;

	/**
	 * Built once, when the class loads, from the JVM default locale as language-hyphen-country,
	 * for example "en-US".
	 */
	public static final LocaleProperty DEFAULT = new LocaleProperty(
			Locale.getDefault().getLanguage() + "-"
					+ Locale.getDefault().getCountry());

	public LocaleProperty() {

	}

	public LocaleProperty(String localeTag) {
		this.localeTag = localeTag;
	}

	public String getValue() {
		return localeTag;
	}

	@Override
	public String toString() {
		return getValue();
	}
}
