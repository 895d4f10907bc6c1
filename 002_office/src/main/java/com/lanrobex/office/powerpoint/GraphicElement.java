/*
 * Parse handler for a graphical object whose only allowed child is graphicData. That child's
 * handler is kept in graphicData, and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GraphicElement extends ElementHandler {
	public GraphicDataElement graphicData;

	@Override
	public void parseAttributes(Attributes atts) {

	}

	@Override
	public ElementHandler createChild(String name) {
		ElementHandler handler;
		if ("graphicData".equals(name)) {
			// A repeated graphicData child replaces the earlier handler.
			graphicData = new GraphicDataElement();
			handler = graphicData;
		} else {
			throw new RuntimeException(
					"Element 'CT_GraphicalObject' sholdn't have child element '"
							+ name + "'!");
		}
		return handler;
	}
}
