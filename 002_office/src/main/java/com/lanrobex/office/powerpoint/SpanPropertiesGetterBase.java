/*
 * Reads character-run properties by numeric id through the subclass's findProperty, with no
 * fallback, and casts each to the type its getter expects. Int sizes need type 3 and the baseline
 * type 1, flags are BoolValue, enums come out of EnumValue2, colours resolve against a
 * ThemeColorProvider and font names come from a nested registry. A missing or differently typed
 * value makes the getter throw instead of defaulting.
 */
package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

public abstract class SpanPropertiesGetterBase {
	
	/**
	 * Guava's checkState throws IllegalStateException unless the value is of type 3; a null from
	 * findProperty fails here with NullPointerException.
	 */
	private int getIntProperty(int id) {
		PropertyValues tmp = (PropertyValues) getProperty(id);
		Preconditions.checkState(tmp.getType() == 3);
		return tmp.getValue();
	}
	
	private PropertyValue getProperty(int id) {
		return findProperty(id);
	}
	
	/**
	 * Only a value matching BoolValue.TRUE counts as set; any other BoolValue gives false.
	 */
	private boolean getFlag(int id) {
		BoolValue val = (BoolValue) getProperty(id);
		return val.matches(BoolValue.TRUE);
	}
	
	public int getFontSize2() {
		return getIntProperty(0x68);
	}

	public boolean isBold2() {
		return getFlag(0x69);
	}

	public boolean isItalic2() {
		return getFlag(0x6a);
	}

	public int getColor(ThemeColorProvider base) {
		PropertyValue rawColor = getProperty(0x6b);
		// Identity means transparent, a solid fill (as the registry keeps a run's colour) resolves
		// its colour against base, and anything else gives black.
		if (rawColor.matches(IdentityProperty.getInstance())) {
			return ColorValue.TRANSPARENT.resolve(base);
		} else if (ObjectRefMatcher.class.isInstance(rawColor)) {
			return ((ObjectRefMatcher) rawColor).getRef().resolve(base);
		} else {
			return ColorValue.BLACK.resolve(base);
		}
	}

	public LineDashType getUnderlineType2() {
		EnumValue2 val = (EnumValue2) getProperty(0x6e);
		return (LineDashType) val.getValue();
	}

	/**
	 * Builds an override provider from base and this run's own colour from getColor, as an ARGB
	 * ColorValue, then resolves id 0x70 against it: a true AbstractValue takes that provider's
	 * TextColor slot, and the remaining cases follow getColor's order.
	 */
	public int getTextColor(ThemeColorProvider base) {
		PropertyValue rawColor = getProperty(0x70);
		ThemeColorProvider tmp = new TextColorOverride(base, ColorValue.argbHex(getColor(base)));
		if (rawColor instanceof AbstractValue && ((AbstractValue) rawColor).isTrue())
			return tmp.getColor(ThemeColorSlot.TextColor).resolve(tmp);
		if (rawColor.matches(IdentityProperty.getInstance()))
			return ColorValue.TRANSPARENT.resolve(tmp);
		if (ObjectRefMatcher.class.isInstance(rawColor))
			return ((ObjectRefMatcher) rawColor).getRef().resolve(tmp);
		return ColorValue.BLACK.resolve(tmp);
	}

	public StrikeType getStrikeThroughType2() {
		return (StrikeType) ((EnumValue2) getProperty(0x71)).getValue();
	}

	public CapsType getCapsType2() {
		return (CapsType) ((EnumValue2) getProperty(0x74)).getValue();
	}

	public int getCharacterSpacing2() {
		return getIntProperty(0x75);
	}

	public boolean isNormalizeHeights2() {
		return getFlag(0x76);
	}

	public int getBaseline2() {
		PropertyValues tmp = (PropertyValues) getProperty(0x77);
		// The baseline must be type 1, unlike the type 3 sizes read by getIntProperty; otherwise
		// checkArgument throws IllegalArgumentException.
		Preconditions.checkArgument(tmp.getType() == 1);
		return tmp.getValue();
	}
	

	/**
	 * Returns the font name held by the given property, or null if there is none.
	 * @param id
	 * @return
	 */
	private String getFontName(int id) {
		// Gives null when the property (or the registry's NULL default), its inner writer or the
		// font entry is missing.
		PropertyValue value = getProperty(id);
		ValueWrapper tmp2 = value instanceof ValueWrapper ? (ValueWrapper) value : null;
		if (tmp2 != null) {
			Records1700Registry tmp3 = (Records1700Registry) tmp2.getInner();
			if (tmp3 != null) {
				// Inside the nested registry the name sits under id 0x06a5; an inner value of
				// another class fails the cast before this.
				StringPropertyValue textStyle = (StringPropertyValue) tmp3.get(0x06a5);
				if (textStyle != null)
					return textStyle.getValue();
			}
		}
		return null;
	}

	public String getLatinFontName2() {
		return getFontName(0x7e);
	}

	public String getEastAsianFontName2() {
		return getFontName(0x7f);
	}

	public String getComplexScriptFontName2() {
		return getFontName(0x80);
	}

	public String getSymbolFontName2() {
		return getFontName(0x81);
	}

	@Override
	public String toString() {
		// Calls every getter, so it throws if any of these properties is missing or of the wrong
		// type.
		return "SpanPropertiesGetterBase [getFontSize()=" + getFontSize2()
				+ ", isBold()=" + isBold2() + ", isItalic()=" + isItalic2()
				+ ", getUnderlineType()=" + getUnderlineType2()
				+ ", getStrikeThroughType()=" + getStrikeThroughType2()
				+ ", getCapsType()=" + getCapsType2()
				+ ", getCharacterSpacing()=" + getCharacterSpacing2()
				+ ", isNormalizeHeights()=" + isNormalizeHeights2()
				+ ", getBaseline()=" + getBaseline2() + ", getLatinFontName()="
				+ getLatinFontName2() + ", getEastAsianFontName()="
				+ getEastAsianFontName2() + ", getComplexScriptFontName()="
				+ getComplexScriptFontName2() + ", getSymbolFontName()="
				+ getSymbolFontName2() + "]";
	}

	protected abstract PropertyValue findProperty(int id);
}
