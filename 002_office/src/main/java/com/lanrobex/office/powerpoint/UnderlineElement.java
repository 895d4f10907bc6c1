/*
 * Copies the val, color, themeColor, themeTint and themeShade attributes in the WordprocessingML
 * namespace into fields, leaving each null when its attribute is absent; the element accepts no
 * children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class UnderlineElement extends ElementHandler {

	/**
	 * Holds the val attribute.
	 */
	public String value;

	public String color;
	public String themeColor;
	/**
	 * Tint and shade are stored as the bytes of the attribute text in the platform default
	 * charset, not as parsed numbers; for example, "BF" becomes the two bytes of 'B' and 'F'.
	 */
	public byte[] themeTint;
	public byte[] themeShade;

	@Override
	public void readAttributes(Attributes attributes) {
		String v_value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		if (v_value != null) {
			this.value = new String(v_value);
		}
		String v_color = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color");
		if (v_color != null) {
			this.color = new String(v_color);
		}
		String v_themeColor = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"themeColor");
		if (v_themeColor != null) {
			this.themeColor = new String(v_themeColor);
		}
		String v_themeTint = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"themeTint");
		if (v_themeTint != null) {
			this.themeTint = new String(v_themeTint).getBytes();
		}
		String v_themeShade = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"themeShade");
		if (v_themeShade != null) {
			this.themeShade = new String(v_themeShade).getBytes();
		}
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		throw new RuntimeException("Element 'CT_Underline' sholdn't have child element '" + name
				+ "'!");
		
	}
}
