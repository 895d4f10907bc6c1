/*
 * Holds a graphic frame's drawing, frame and application non-visual properties, each from its own
 * child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Represents the CT_GraphicalObjectFrameNonVisual complex type.
 */
public class GraphicalObjectFrameNonVisualElement extends ElementHandler {
	// Child Elements:
	public NonVisualDrawingPropsNode applicationProps;
	public DocPrElement drawingProps;
	public NonVisualGraphicFrameProperties frameProps;

	public GraphicalObjectFrameNonVisualElement() {
	}

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		// Each branch assigns the field and returns the same handler, so later parsing fills the
		// stored object. A repeated child replaces the earlier one.
		if ("cNvPr".equals(qName)) {
			handler = this.drawingProps = new DocPrElement();
		} else if ("cNvGraphicFramePr".equals(qName)) {
			handler = this.frameProps = new NonVisualGraphicFrameProperties();
		} else if ("nvPr".equals(qName)) {
			handler = this.applicationProps = new NonVisualDrawingPropsNode();
		} else {
			throw new RuntimeException(
					"Element 'CT_GraphicalObjectFrameNonVisual' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
	}
}
