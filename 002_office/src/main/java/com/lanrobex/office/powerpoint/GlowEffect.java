/*
 * Parse handler for a glow element: reads the rad attribute into radius and creates a handler for
 * its color child. Each color element name fills its own field, so a later child of the same kind
 * replaces the earlier one. Any other child name throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GlowEffect extends ElementHandler {
	public long radius = 0;

	public ScRgbColor scrgbColor;

	public SrgbColor srgbColor;

	public HslColor hslColor;

	public SysColor systemColor;

	public SchemeColor schemeColor;

	public PresetColor presetColor;

	@Override
	public void parseAttributes(Attributes atts) {
		String tempString;

		tempString = atts.getValue("rad");
		// Without rad, radius stays 0; a non-numeric value throws NumberFormatException from
		// Long.parseLong.
		if (tempString != null) {
			radius = Long.parseLong(tempString);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		ElementHandler handler = null;
		if ("scrgbClr".equals(name)) {
			// Only the field for this child name is set, so two color children of different kinds
			// leave both fields set.
			handler = scrgbColor = new ScRgbColor();
		} else if ("srgbClr".equals(name)) {
			handler = srgbColor = new SrgbColor();
		} else if ("hslClr".equals(name)) {
			handler = hslColor = new HslColor();
		} else if ("sysClr".equals(name)) {
			handler = systemColor = new SysColor();
		} else if ("schemeClr".equals(name)) {
			handler = schemeColor = new SchemeColor();
		} else if ("prstClr".equals(name)) {
			handler = presetColor = new PresetColor();
		} else {
			// An unlisted child name ends the parse with a RuntimeException.
			throw new RuntimeException(
					"Element 'CT_GlowEffect' sholdn't have child element '"
							+ name + "'!");
		}
		return handler;
	}
}
