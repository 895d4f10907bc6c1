/*
 * Parse handler for one gradient stop: stores its pos attribute and a handler for its color, which
 * may be any of six color kinds, each kept in its own field.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GradientStop extends ElementHandler {
	public int position;

	public ScRgbColor scrgbColor;

	public SrgbColor srgbColor;

	public HslColor hslColor;

	public SysColor systemColor;

	public SchemeColor schemeColor;

	public PresetColor presetColor;

	@Override
	public void parseAttributes(Attributes atts) {
		String tempString;

		tempString = atts.getValue("pos");
		// pos is required here: if it is absent, Integer.parseInt(null) throws
		// NumberFormatException, and so does a non-integer value.
		position = Integer.parseInt(tempString);
	}

	@Override
	public ElementHandler createChild(String name) {
		ElementHandler handler = null;
		// Only the field that matches the child name is set; a second color child of a different
		// kind leaves both fields set.
		if ("scrgbClr".equals(name)) {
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
			// Any other element name stops the parse with a RuntimeException.
			throw new RuntimeException(
					"Element 'CT_GradientStop' sholdn't have child element '"
							+ name + "'!");
		}
		return handler;
	}
}
