/*
 * Reads a fill overlay element. parseAttributes keeps the blend attribute, and createChild builds
 * a handler for each fill child and stores it in the field for that kind.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Fill overlay effect: the blend mode and the one fill that is blended over the shape.
 */
public class FillOverlayEffect extends ElementHandler {
	public String blend;
	public NoFillProperties noFill;
	public SolidColorFill solidFill;
	public GradientFill gradFill;
	public BlipFill blipFill;
	public PatternFill pattFill;
	public GroupFillPropertiesElement grpFill;

	@Override
	public void parseAttributes(Attributes atts) {
		blend = atts.getValue("blend");
	}

	@Override
	public ElementHandler createChild(String name) {
		// Each fill child gets a new handler, which is stored and also returned for the parser to
		// fill. A second child of the same kind replaces the first, and any other name throws.
		if ("noFill".equals(name)) {
			return noFill = new NoFillProperties();
		} else if ("solidFill".equals(name)) {
			return solidFill = new SolidColorFill();
		} else if ("gradFill".equals(name)) {
			return gradFill = new GradientFill();
		} else if ("blipFill".equals(name)) {
			return blipFill = new BlipFill();
		} else if ("pattFill".equals(name)) {
			return pattFill = new PatternFill();
		} else if ("grpFill".equals(name)) {
			return grpFill = new GroupFillPropertiesElement();
		}
		throw new RuntimeException("Element 'CT_FillOverlayEffect' sholdn't have child element '" + name + "'!");
	}
}
