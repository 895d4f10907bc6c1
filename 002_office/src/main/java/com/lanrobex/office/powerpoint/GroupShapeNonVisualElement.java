/*
 * Holds a group shape's drawing, group and application non-visual properties, each from its own
 * child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Represents the CT_GroupShapeNonVisual complex type.
 */
public class GroupShapeNonVisualElement extends ElementHandler {
	// Child Elements:
	public NonVisualDrawingPropsNode applicationProps;
	public DocPrElement drawingProps;
	public NonVisualGroupDrawingShapeProperties groupProps;

	public GroupShapeNonVisualElement() {
	}

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		// The field and the returned handler are the same object. A repeated child replaces the
		// earlier handler, and an unknown child throws.
		if ("cNvPr".equals(qName)) {
			handler = this.drawingProps = new DocPrElement();
		} else if ("cNvGrpSpPr".equals(qName)) {
			handler = this.groupProps = new NonVisualGroupDrawingShapeProperties();
		} else if ("nvPr".equals(qName)) {
			handler = this.applicationProps = new NonVisualDrawingPropsNode();
		} else {
			throw new RuntimeException(
					"Element 'CT_GroupShapeNonVisual' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
	}
}
