package com.lanrobex.office.OOXML.drawing.theme;

import com.lanrobex.office.OOXML.drawing.ShapeState;
import com.lanrobex.office.OOXML.drawing.elements.text.ParagraphProperties;
import com.lanrobex.office.awt.Color;
import com.lanrobex.office.awt.ColorConverter;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Parsed theme data: fonts, named colours and indexed fill and line styles, filled in by the theme
 * handlers.
 */
public class Theme2 {

	protected String majorFont;
	protected String minorFont;
	protected Map<String, Color> colors = new HashMap<String, Color>();
	protected Vector<FillStyle> bgFillStyles = new Vector<FillStyle>();
	protected Vector<FillStyle> fillStyles = new Vector<FillStyle>();
	protected Vector<LineStyle2> lineStyles = new Vector<LineStyle2>();
	protected Color defaultFontColor;
	protected String defaultFont;
	private ParagraphProperties[] defaultTextStyles;
	/**
	 * Maps a requested colour id to a scheme id; null means ids are looked up as given.
	 */
	protected Map<String, String> colorAliases;

	/**
	 * Adds a fill style to the end of the background fill style list. Used when
	 * parsing theme xml.
	 */
	public void addBgFillStyle(FillStyle fillStyle) {
		bgFillStyles.add(fillStyle);
	}

	/**
	 * Adds or replaces a color definition.
	 */
	public void setColor(String id, Color color) {
		colors.put(id, color);
	}

	/**
	 * Appends a fill style definition to the list. Used when parsing theme xml.
	 */
	public void addFillStyle(FillStyle fillStyle) {
		fillStyles.add(fillStyle);
	}

	/**
	 * Append a line style definition to the list. Used when parsing theme xml.
	 */
	public void addLineStyle(LineStyle2 lineStyle) {
		lineStyles.add(lineStyle);
	}

	/**
	 * Returns the color for the id, resolving it through the color aliases
	 * first if they are set.
	 */
	public Color getColor(String id) {
		// Only one alias step is applied; an alias that maps to another alias is not followed
		// further. An unknown id yields null.
		if (colorAliases != null) {
			String mapped_id = colorAliases.get(id);
			if (mapped_id != null) {
				id = mapped_id;
			}
		}
		return colors.get(id);
	}

	/**
	 * Returns the theme color for the id with its lightness adjusted; black if
	 * the id is unknown.
	 */
	public Color getAdjustedColor(String id, int lumModVal, int lumOffVal) {
		Color color = new Color(0);
		Color baseColor = getColor(id);
		if (baseColor != null) {
			// Values of 0xff or more leave the base colour unchanged. Example: lightness 200 with
			// lumModVal 128 gives 200 * 128 / 255 = 100 after integer division.
			if (lumModVal < 0xff) {
				int[] hsl = ColorConverter.toArray(baseColor);
				hsl[2] = (hsl[2] * lumModVal) / 0xff;
				color = ColorConverter.fromArray(hsl);
			} else {
				color = baseColor;
			}
			if (lumOffVal > 0) {
				int[] hsl = ColorConverter.toArray(baseColor);
				hsl[2] = hsl[2] + (((255 - hsl[2]) * (255 - lumOffVal)) / 255);
				color = ColorConverter.fromArray(hsl);
			}
		}
		return color;
	}

	/**
	 * Returns a new array each call, so callers can reorder it without touching the theme; the
	 * style objects inside are shared. Null when no defaults were set.
	 */
	public ParagraphProperties[] getDefaultTextStyles() {
		ParagraphProperties[] defaults = null;
		if (this.defaultTextStyles != null) {
			defaults = new ParagraphProperties[this.defaultTextStyles.length];
			System.arraycopy(this.defaultTextStyles, 0, defaults, 0,
					defaults.length);
		}
		return defaults;
	}

	public FillStyle getFillStyle(int idx) {
		FillStyle fill;
		// An out-of-range index gets a new style with fillType -1 instead of an exception; each
		// call returns a separate instance.
		if (idx >= 0 && idx < fillStyles.size()) {
			fill = fillStyles.elementAt(idx);
		} else {
			fill = new FillStyle();
			fill.fillType = -1;
		}
		return fill;
	}

	/**
	 * Returns the theme font for an id starting with "minor" or "major", else
	 * null.
	 */
	public String getThemeFont(String id) {
		String font = null;
		if (id != null) {
			if (id.startsWith("minor")) {
				font = minorFont;
			} else if (id.startsWith("major")) {
				font = majorFont;
			}
		}
		return font;
	}

	public LineStyle2 getLineStyle(int idx) {
		LineStyle2 line;
		// An out-of-range index gets a new LineStyle2 with its -1 defaults and a null colour.
		if (idx >= 0 && idx < lineStyles.size()) {
			line = lineStyles.elementAt(idx);
		} else {
			line = new LineStyle2();
		}
		return line;
	}

	public String getMajorFont() {
		return majorFont;
	}

	public String getMinorFont() {
		return minorFont;
	}

	public void setColorAliases(Map<String, String> aliases) {
		this.colorAliases = aliases;
	}

	public void setDefaultTextStyles(ParagraphProperties[] objectDefaults) {
		this.defaultTextStyles = objectDefaults;
	}

	public void setMajorFont(String majorFont) {
		this.majorFont = majorFont;
	}

	public void setMinorFont(String minorFont) {
		this.minorFont = minorFont;
	}

	public void setDefaults(ShapeState shapeDefaults) {
		this.defaultFont = shapeDefaults.getDefaultFont();
		this.defaultFontColor = shapeDefaults.getDefaultFontColor();
		// The array is stored as given, not copied, unlike the copy made in getDefaultTextStyles.
		this.defaultTextStyles = shapeDefaults.getTextBuilder().getDefaults();
	}

	/**
	 * The getters below return the live collections, so changes made through them change the
	 * theme.
	 */
	public Vector<FillStyle> getBgFillStyles() {
		return bgFillStyles;
	}

	public Map<String, Color> getColors() {
		return colors;
	}

	public Vector<FillStyle> getFillStyles() {
		return fillStyles;
	}

	public Vector<LineStyle2> getLineStyles() {
		return lineStyles;
	}
}
