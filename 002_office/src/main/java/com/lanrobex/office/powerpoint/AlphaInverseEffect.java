/*
 * Records the color child of an alpha-inverse effect, placing each of six color element kinds in
 * its own field and rejecting any other child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AlphaInverseEffect extends ElementHandler {
	public ScRgbColor scrgbColor;
	public SysColor sysColor;
	public PresetColor presetColor;
	public HslColor hslColor;
	public SchemeColor schemeColor;
	public SrgbColor srgbColor;
	
	public AlphaInverseEffect() {
	}
	
	@Override
	public void parseAttributes(final Attributes atts) {
	}
	
	@Override
	public ElementHandler startChild(final String localName) {
		ElementHandler handler;
		// Each branch assigns the new color object to its field and returns that same object as
		// the handler, so the field and the handler never differ; a repeated tag of one kind
		// replaces the earlier object, while different kinds can all be set together.
		if ("scrgbClr".equals(localName)) {
			handler = (this.scrgbColor = new ScRgbColor());
		} else if ("srgbClr".equals(localName)) {
			handler = (this.srgbColor = new SrgbColor());
		} else if ("hslClr".equals(localName)) {
			handler = (this.hslColor = new HslColor());
		} else if ("sysClr".equals(localName)) {
			handler = (this.sysColor = new SysColor());
		} else if ("schemeClr".equals(localName)) {
			handler = (this.schemeColor = new SchemeColor());
		} else {
			// prstClr is tested last, so any tag matching none of the six names throws here.
			if (!"prstClr".equals(localName)) {
				throw new RuntimeException("Element 'CT_AlphaInverseEffect' sholdn't have child element '" + localName + "'!");
			}
			handler = (this.presetColor = new PresetColor());
		}
		return handler;
	}
}
