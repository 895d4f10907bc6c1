/*
 * Collects a theme's color scheme, font scheme, format scheme and extension list. Each known child
 * creates a new handler that is stored and returned for parsing, and a second occurrence replaces
 * the first. Attributes are ignored.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ThemeElements extends ElementHandler {

	public ColorScheme2 colorScheme;
	public FontSchemeElement fontScheme;
	public StyleMatrix formatScheme;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String uri) {
		if ("clrScheme".equals(uri)) {
			colorScheme = new ColorScheme2();
			return colorScheme;
		} else if ("fontScheme".equals(uri)) {
			fontScheme = new FontSchemeElement();
			return fontScheme;
		} else if ("fmtScheme".equals(uri)) {
			// fmtScheme is parsed by a StyleMatrix handler.
			formatScheme = new StyleMatrix();
			return formatScheme;
		} else if ("extLst".equals(uri)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			// Unknown children abort parsing with an unchecked exception.
			throw new RuntimeException(
					"Element 'CT_BaseStyles' sholdn't have child element '"
							+ uri + "'!");
		}
	}

}
