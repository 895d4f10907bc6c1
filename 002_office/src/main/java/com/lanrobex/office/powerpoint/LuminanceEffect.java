/*
 * Holds the bright and contrast attributes as ints, each left at 0 when absent; Integer.parseInt
 * throws NumberFormatException on non-integer text, and any child element throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class LuminanceEffect extends ElementHandler {
	// Brightness
	public int brightness = 0;
	// Contrast
	public int contrast = 0;

	@Override
	public void parseAttributes(Attributes attrs) {
		String strBrightness = attrs.getValue("bright");
		if (strBrightness != null) {
			brightness = Integer.parseInt(strBrightness);
		}
		String strContrast = attrs.getValue("contrast");
		if (strContrast != null) {
			contrast = Integer.parseInt(strContrast);
		}
	}

	@Override
	public ElementHandler createChild(String strURI) {
		throw new RuntimeException("Element 'CT_LuminanceEffect' sholdn't have child element '" + strURI + "'!");
	}
}
