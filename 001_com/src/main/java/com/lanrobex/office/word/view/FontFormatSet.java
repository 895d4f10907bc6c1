/*
 * Holds a partial set of character formats in one map keyed by FormatName, where each format is
 * either defined with an int value or absent. applyRun defines every format from a RunProperties.
 * retainCommon then drops whatever disagrees with another run, so applying one run and calling
 * retainCommon for each further run leaves only the formatting those runs agree on. Flags are
 * stored as 1 or 0 and read as true when positive, while baseline, strikethrough and decoration
 * keep small codes. The *Or readers and toSpanProperties look only at defined formats, falling
 * back to a default or skipping the property.
 */
package com.lanrobex.office.word.view;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.RunProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Font format set. Each format either holds a value or is not defined.
 * 
 */
public class FontFormatSet {

	/**
	 * Keys of the map: flag formats hold 0 or 1, the others hold a size, index, colour or code as
	 * stored by applyRun.
	 */
	public static enum FormatName {
		FONT_SIZE, FONT_ID, BOLD, ITALIC, BASELINE, TEXT_COLOR, BACK_COLOR,
		STRIKETHROUGH, SMALL_CAPS, ALL_CAPS, TEXT_DECORATION, UNDERLINE_TYPE,
		UNDERLINE_COLOR, 
	}

	/**
	 * A missing key means undefined, while a key mapped to 0 is defined as off, so the *Or readers
	 * return false rather than their default.
	 */
	private final Map<FormatName, Integer> formats = new HashMap<>();

	/**
	 * Builds a new map with the same entries; the values are immutable Integers, so later changes
	 * to either set never reach the other.
	 */
	public FontFormatSet copy() {
		FontFormatSet set = new FontFormatSet();
		for (FormatName formatName : formats.keySet()) {
			set.formats.put(formatName, formats.get(formatName));
		}
		return set;
	}

	// Resolve states to true or false using the supplied default value.
	public boolean italicOr(boolean defaultValue) {
		return hasFormat(FormatName.ITALIC) ? getFlag(FormatName.ITALIC)
				: defaultValue;
	}

	public boolean boldOr(boolean defaultValue) {
		return hasFormat(FormatName.BOLD) ? getFlag(FormatName.BOLD)
				: defaultValue;
	}

	public boolean superscriptOr(boolean defaultValue) {
		// BASELINE codes from applyRun are 1 superscript, 2 subscript and 0 neither, so a defined
		// 0 makes both readers return false instead of the default.
		return hasFormat(FormatName.BASELINE) ? getValue(FormatName.BASELINE) == 1
				: defaultValue;
	}

	public boolean subscriptOr(boolean defaultValue) {
		return hasFormat(FormatName.BASELINE) ? getValue(FormatName.BASELINE) == 2
				: defaultValue;
	}

	public boolean underlineOr(boolean defaultValue) {
		// Any positive underline type reads as underlined, so every underline style gives true and
		// 0 gives false.
		return hasFormat(FormatName.UNDERLINE_TYPE) ? getValue(FormatName.UNDERLINE_TYPE) > 0
				: defaultValue;
	}

	public boolean strikeOr(boolean defaultValue) {
		// strikeOr is true only for 1 and doubleStrikeOr only for 2, so a single value never
		// satisfies both.
		return hasFormat(FormatName.STRIKETHROUGH) ? getValue(FormatName.STRIKETHROUGH) == 1
				: defaultValue;
	}

	public boolean doubleStrikeOr(boolean defaultValue) {
		return hasFormat(FormatName.STRIKETHROUGH) ? getValue(FormatName.STRIKETHROUGH) == 2
				: defaultValue;
	}

	public boolean smallCapsOr(boolean defaultValue) {
		return hasFormat(FormatName.SMALL_CAPS) ? getFlag(FormatName.SMALL_CAPS)
				: defaultValue;
	}

	public boolean allCapsOr(boolean defaultValue) {
		return hasFormat(FormatName.ALL_CAPS) ? getFlag(FormatName.ALL_CAPS)
				: defaultValue;
	}

	public boolean embossOr(boolean defaultValue) {
		// TEXT_DECORATION codes from applyRun are 4 for an outlined run, 2 for a shadowed one and
		// 0 otherwise.
		return hasFormat(FormatName.TEXT_DECORATION) ? getValue(FormatName.TEXT_DECORATION) == 4
				: defaultValue;
	}

	public boolean shadowOr(boolean defaultValue) {
		return hasFormat(FormatName.TEXT_DECORATION) ? getValue(FormatName.TEXT_DECORATION) == 2
				: defaultValue;
	}

	// Basic state management.
	public boolean hasFormat(FormatName formatName) {
		return formats.containsKey(formatName);
	}

	public void setValue(FormatName formatName, int value) {
		formats.put(formatName, value);
	}

	public void setFlag(FormatName formatName, boolean value) {
		formats.put(formatName, toBit(value));
	}

	public void removeFormat(FormatName formatName) {
		formats.remove(formatName);
	}

	public int getValue(FormatName formatName) {
		// Precondition: the format must be defined, because a missing key unboxes null and throws
		// NullPointerException, which is why each reader checks hasFormat first.
		return formats.get(formatName);
	}

	public boolean getFlag(FormatName formatName) {
		// Any value above 0 is true, so a code such as 2 also reads as set; the same
		// defined-format precondition as getValue applies.
		return isPositive(formats.get(formatName));
	}

	// convert to and from run properties.
	public void applyRun(RunProperties run) {
		// Every format is overwritten, so afterwards each FormatName is defined; font size is kept
		// as rounded pixels and turned back into points by toSpanProperties.
		formats.put(FontFormatSet.FormatName.FONT_SIZE, Math.round(UnitConverter.pixelsFromPoints(run.getFontSize())));
		formats.put(FontFormatSet.FormatName.FONT_ID, run.getFontNameIndex());
		formats.put(FontFormatSet.FormatName.BOLD, toBit(run.isBold()));
		formats.put(FontFormatSet.FormatName.ITALIC, toBit(run.isItalic()));
		formats.put(FontFormatSet.FormatName.UNDERLINE_TYPE, run.getUnderlineType());
		formats.put(FontFormatSet.FormatName.UNDERLINE_COLOR, run.getCharacterSpacing());
		// Superscript is tested first, so a run reporting both superscript and subscript gets 1.
		int baseLine = 0;
		if (run.isSuperscript()) {
			baseLine = 1;
		} else if (run.isSubscript()) {
			baseLine = 2;
		}
		formats.put(FontFormatSet.FormatName.BASELINE, baseLine);
		formats.put(FontFormatSet.FormatName.TEXT_COLOR, run.getColor());
		// a run without highlight or shading reports white (-1), the page's colour: automatic here
		int highlight = run.getHighlightColor();
		// -16777217 is the value toSpanProperties turns into ColorProperty.AUTO together with
		// shading 0.
		formats.put(FontFormatSet.FormatName.BACK_COLOR, highlight == -1 ? -16777217 : highlight);
		formats.put(FontFormatSet.FormatName.STRIKETHROUGH, run.getEmphasisMark());
		formats.put(FontFormatSet.FormatName.SMALL_CAPS, toBit(run.isSmallCaps()));
		formats.put(FontFormatSet.FormatName.ALL_CAPS, toBit(run.isAllCaps()));
		// Outline is tested first, so a run that is both outlined and shadowed gets 4.
		int decoration = 0;
		if (run.isOutline()) {
			decoration = 4;
		} else if (run.isShadow()) {
			decoration = 2;
		}
		formats.put(FontFormatSet.FormatName.TEXT_DECORATION, decoration);
	}

	/**
	 * Changes this format set to retain only formatting in common with supplied
	 * run of characters.
	 * 
	 * @param run
	 *            RunProperties to compare with.
	 * 
	 */
	public void retainCommon(RunProperties run) {
		// Expanding the run into a full set makes every key defined on that side, so getValue and
		// getFlag on it cannot hit a missing entry.
		FontFormatSet other = new FontFormatSet();
		other.applyRun(run);
		// These are compared by exact value, and a format already missing here stays missing; for
		// example FONT_ID 3 here against 5 in the run removes FONT_ID.
		for (FontFormatSet.FormatName formatName : new FontFormatSet.FormatName[] { FontFormatSet.FormatName.FONT_SIZE,
				FontFormatSet.FormatName.FONT_ID, FontFormatSet.FormatName.BASELINE, FontFormatSet.FormatName.TEXT_COLOR,
				FontFormatSet.FormatName.BACK_COLOR, FontFormatSet.FormatName.TEXT_DECORATION }) {
			if (!hasFormat(formatName) || getValue(formatName) != other.getValue(formatName)) {
				removeFormat(formatName);
			}
		}
		// These are compared by getFlag, so only on or off matters: STRIKETHROUGH 1 here and 2 in
		// the run are both positive, and the entry stays with this set's value 1.
		FontFormatSet.FormatName[] booleanSet = { FontFormatSet.FormatName.BOLD, FontFormatSet.FormatName.ITALIC,
				FontFormatSet.FormatName.STRIKETHROUGH, FontFormatSet.FormatName.SMALL_CAPS, FontFormatSet.FormatName.ALL_CAPS };
		for (FontFormatSet.FormatName formatName : booleanSet) {
			if (!hasFormat(formatName) || getFlag(formatName) != other.getFlag(formatName)) {
				removeFormat(formatName);
			}
		}
		// Underline is compared as on or off; on a mismatch both type and colour are removed, and
		// on a match the colour stays without being compared.
		if (!hasFormat(FontFormatSet.FormatName.UNDERLINE_TYPE)
				|| getFlag(FontFormatSet.FormatName.UNDERLINE_TYPE) != other.getFlag(FontFormatSet.FormatName.UNDERLINE_TYPE)) {
			removeFormat(FontFormatSet.FormatName.UNDERLINE_TYPE);
			removeFormat(FontFormatSet.FormatName.UNDERLINE_COLOR);
		}
	}

	public SpanProperties toSpanProperties() {
		// Only defined formats are written, each under its own numeric key, so an empty set yields
		// empty SpanProperties.
		final SpanProperties spanProperties = new SpanProperties();
		if (hasFormat(FormatName.FONT_SIZE)) {
			spanProperties.putProperty(107,
					IntProperty.of(UnitConverter.pixelsToPoints(getValue(FormatName.FONT_SIZE))));
		}
		if (hasFormat(FormatName.FONT_ID)) {
			spanProperties.putProperty(100,
					IntProperty.of(getValue(FormatName.FONT_ID)));
		}
		if (hasFormat(FormatName.BOLD)) {
			spanProperties.putProperty(105,
					BooleanProperty.valueOf(getFlag(FormatName.BOLD)));
		}
		if (hasFormat(FormatName.ITALIC)) {
			spanProperties.putProperty(104,
					BooleanProperty.valueOf(getFlag(FormatName.ITALIC)));
		}
		if (hasFormat(FormatName.BASELINE)) {
			spanProperties.putProperty(112,
					IntProperty.of(getValue(FormatName.BASELINE)));
		}
		if (hasFormat(FormatName.TEXT_COLOR)) {
			int color = getValue(FormatName.TEXT_COLOR);
			// -16777217 becomes ColorProperty.AUTO and any other int goes to ColorProperty.of.
			spanProperties.putProperty(108,
					(color == -16777217) ? ColorProperty.AUTO : ColorProperty.of(color));
		}
		if (hasFormat(FormatName.BACK_COLOR)) {
			int color = getValue(FormatName.BACK_COLOR);
			spanProperties.putProperty(109,
					(color == -16777217) ? ColorProperty.AUTO : ColorProperty.of(color));
			// A background color is a solid shading (111 = 1); an automatic one is none (0).
			spanProperties.putProperty(111, IntProperty.of(color == -16777217 ? 0 : 1));
		}
		if (hasFormat(FormatName.STRIKETHROUGH)) {
			spanProperties.putProperty(114,
					IntProperty.of(getValue(FormatName.STRIKETHROUGH)));
		}
		if (hasFormat(FormatName.SMALL_CAPS)) {
			spanProperties.putProperty(127,
					BooleanProperty.valueOf(getFlag(FormatName.SMALL_CAPS)));
		}
		if (hasFormat(FormatName.ALL_CAPS)) {
			spanProperties.putProperty(128,
					BooleanProperty.valueOf(getFlag(FormatName.ALL_CAPS)));
		}
		if (hasFormat(FormatName.TEXT_DECORATION)) {
			spanProperties.putProperty(115,
					IntProperty.of(getValue(FormatName.TEXT_DECORATION)));
		}
		if (hasFormat(FormatName.UNDERLINE_TYPE)) {
			spanProperties.putProperty(106,
					IntProperty.of(getValue(FormatName.UNDERLINE_TYPE)));
			// The underline colour is written only inside this branch, so a colour without a
			// defined underline type is left out.
			if (hasFormat(FormatName.UNDERLINE_COLOR)) {
				int color = getValue(FormatName.UNDERLINE_COLOR);
				spanProperties.putProperty(113,
						(color == -16777217) ? ColorProperty.AUTO : ColorProperty.of(color));
			}
		}
		return spanProperties;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on the map's entries, matching equals.
		result = prime * result + ((formats == null) ? 0 : formats.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FontFormatSet other = (FontFormatSet) obj;
		if (formats == null) {
			if (other.formats != null)
				return false;
		} else if (!formats.equals(other.formats))
			return false;
		return true;
	}

	// private helpers.
	private static int toBit(boolean value) {
		// Flags are stored as 1 for true and 0 for false.
		return value ? 1 : 0;
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}
}
