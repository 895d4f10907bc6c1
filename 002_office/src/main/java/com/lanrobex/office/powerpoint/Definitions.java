package com.lanrobex.office.powerpoint;

/**
 * For element 'DefinitionsType' of an ink part: keeps the brushes that traces name by brushRef.
 * The other definitions (contexts, ink sources, canvases) are read past and not kept.
 */
public class Definitions extends ElementHandler {

	public java.util.List brushes = new java.util.ArrayList();

	@Override
	public ElementHandler createChild(String uri, String type) {
		if ("brush".equals(type) && isNamespace("http://www.w3.org/2003/InkML", uri)) {
			BrushElement brush = new BrushElement();
			brushes.add(brush);
			return brush;
		}
		return new UnknownElement();
	}
}
