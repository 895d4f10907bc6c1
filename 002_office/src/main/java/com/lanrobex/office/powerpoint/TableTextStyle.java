package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * The text of a table style part (a:tcTxStyle): bold and italic ("on", "off" or "def"), the fonts
 * or a theme font reference, and the text colour.
 */
public class TableTextStyle extends ElementHandler {
	public String bold;
	public String italic;
	public FontElement font;
	public FontReference fontRef;
	public Color2 fontColor;

	@Override
	public void parseAttributes(Attributes attrs) {
		bold = attrs.getValue("b");
		italic = attrs.getValue("i");
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("font".equals(name)) {
			return font = new FontElement();
		} else if ("fontRef".equals(name)) {
			return fontRef = new FontReference();
		} else if ("extLst".equals(name)) {
			return new UnknownElement();
		}
		// A colour child (srgbClr, schemeClr, ...) is kept as the text colour.
		fontColor = new Color2();
		return fontColor.createChild(name);
	}
}
