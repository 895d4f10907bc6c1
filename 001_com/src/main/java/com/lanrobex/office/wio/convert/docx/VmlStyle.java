package com.lanrobex.office.wio.convert.docx;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits a VML style string such as "width:100pt;height:50pt" into a map, giving width "100pt" and
 * height "50pt".
 */
public class VmlStyle {

	private Map<String, String> styles;

	public VmlStyle(String styleString) {
		parseStyle(styleString);
	}

	private void parseStyle(String styleString) {
		final String[] kvPairs = styleString.split(";");
		final String[] allStyleNames = new String[] { "flip", "height",
				"left",
				"margin-bottom", "margin-left", "margin-right", "margin-top",
				"mso-positionhorizontal", "mso-positionhorizontalrelative",
				"mso-positionvertical", "mso-positionverticalrelative",
				"mso-wrapdistancebottom", "mso-wrapdistance-left",
				"mso-wrapdistance-right", "mso-wrapdistance-top",
				"mso-wrapedited", "mso-wrap-style",
				"position", "rotation", "top", "visibility", "width",
				"z-index",
				"direction", "layout-flow", "mso-directionalt",
				"mso-fit-shapeto-ext",
				"mso-fit-textto-shape", "mso-layout-flow-alt",
				"mso-nexttextbox", "mso-rotate", "mso-text-scale",
				"font", "font-family", "font-size", "font-style",
				"font-variant", "font-weight", "mso-text-shadow",
				"textdecoration",
				"v-rotateletters", "v-same-letterheights",
				"v-text-align", "v-text-kern",
				"v-text-reverse", "v-textspacing-mode", "v-text-spacing",
				"v-text-anchor",
				"text-align", "text-kern", "text-reverse",
				"textspacing-mode",
				"text-spacing", "same-letterheights", "text-anchor",
				"rotateletters"

		};
		// Every listed name is seeded with null, so getters return null for names absent from the
		// string. Names not in the list are still stored.
		styles = new HashMap<>();
		for (int i = 0; i < allStyleNames.length; i++) {
			styles.put(allStyleNames[i], null);
		}
		for (int i = 0; i < kvPairs.length; i++) {
			// Pairs without a colon, such as blank segments or an empty style string, are
			// skipped. Text after a second colon is dropped, and keys and values are
			// trimmed. A trailing ';' is harmless because split drops trailing empty strings.
			final String[] kv = kvPairs[i].split(":");
			if (kv.length < 2) {
				continue;
			}
			styles.put(kv[0].trim(), kv[1].trim());
		}
	}

	/**
	 * @return the flip
	 */
	public String getFlip() {
		return styles.get("flip");
	}

	/**
	 * @return the height
	 */
	public String getHeight() {
		return styles.get("height");
	}

	/**
	 * @return the left
	 */
	public String getLeft() {
		return styles.get("left");
	}

	/**
	 * @return the marginLeft
	 */
	public String getMarginLeft() {
		return styles.get("margin-left");
	}

	/**
	 * @return the marginTop
	 */
	public String getMarginTop() {
		return styles.get("margin-top");
	}

	/**
	 * @return the rotation
	 */
	public String getRotation() {
		return styles.get("rotation");
	}

	/**
	 * @return the top
	 */
	public String getTop() {
		return styles.get("top");
	}

	/**
	 * @return the width
	 */
	public String getWidth() {
		return styles.get("width");
	}

	/**
	 * @return the zIndex
	 */
	public String getZIndex() {
		return styles.get("z-index");
	}

}
