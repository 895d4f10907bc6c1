/*
 * Wraps a graphic element around one GraphicDataElement, built here with the given listener, which
 * receives the picture's relationship id.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.SingleChildHandler;

/**
 * "graphic": holds one graphicData.
 */
public class GraphicElement extends SingleChildHandler {

	public GraphicElement(GraphicDataElement.GraphicDataListener listener) {
		super(-1000, "graphic", new GraphicDataElement(listener));
	}
}
