/*
 * Pairs a required idx attribute with one optional color child of six possible kinds. Each color
 * child name creates a new handler of the matching class, stores it in its own field and returns
 * it. Unknown names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class StyleMatrixReference extends ElementHandler {
	public long index;
	public ScRgbColor scRgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor systemColor;
	public PresetColor presetColor;
	public SchemeColor schemeColor;
	@Override
	public void readAttributes(Attributes attributes) {
		// idx is parsed as a long, so values beyond int range, such as 4294967295, are kept. An
		// absent or non-numeric value throws NumberFormatException.
		index = Long.parseLong(attributes.getValue("idx"));
	}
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
			throw new RuntimeException("Element 'CT_StyleMatrixReference' sholdn't have child element '" + child + "'!");
		}
		return handler;
	}
}
