/*
 * Holds one solid fill color, built from whichever color child appears: scrgbClr, srgbClr, hslClr,
 * sysClr, schemeClr or prstClr. It reads no attributes. Each recognized name creates a new handler
 * of the matching color class, stores it in its own field and returns it. Any other name throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SolidColorFill extends ElementHandler {
	public ScRgbColor scRgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor systemColor;
	public PresetColor presetColor;
	public SchemeColor schemeColor;
	@Override
	public void readAttributes(Attributes attributes) {
	}
	/**
	 * Nothing clears the other color fields. If more than one color child appears, several fields
	 * end up set at once, so callers that use only one must pick an order to check them.
	 */
	@Override
	public ElementHandler createChild(String child) {
		ElementHandler handler;
		if ("scrgbClr".equals(child)) {
			scRgbColor = new ScRgbColor();
			handler = scRgbColor;
		}
		else
		if ("srgbClr".equals(child)) {
			srgbColor = new SrgbColor();
			handler = srgbColor;
		}
		else
		if ("hslClr".equals(child)) {
			hslColor = new HslColor();
			handler = hslColor;
		}
		else
		if ("sysClr".equals(child)) {
			systemColor = new SysColor();
			handler = systemColor;
		}
		else
		if ("schemeClr".equals(child)) {
			schemeColor = new SchemeColor();
			handler = schemeColor;
		}
		else
		if ("prstClr".equals(child)) {
			presetColor = new PresetColor();
			handler = presetColor;
		}
		else {
			throw new RuntimeException("Element 'CT_SolidColorFillProperties' sholdn't have child element '" + child + "'!");
		}
		return handler;
	}
}
