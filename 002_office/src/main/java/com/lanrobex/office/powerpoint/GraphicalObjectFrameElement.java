/*
 * Holds the four parts of a graphic frame: non-visual properties, transform, graphic and extension
 * list. Each part is stored in its own field when its child element appears.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Represents the CT_GraphicalObjectFrame complex type.
 */
public class GraphicalObjectFrameElement extends ElementHandler {
	// Extension List:
	public ExtensionListModifyElement extensionList;

	// Child Elements:
	public GraphicElement graphic;

	public GraphicalObjectFrameNonVisualElement nonVisualProps;
	public Transform2D transform;

	public GraphicalObjectFrameElement() {
	}

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		// Each recognised child creates a new handler. A repeated child replaces the earlier one,
		// and an unrecognised child throws.
		if ("nvGraphicFramePr".equals(qName)) {
			handler = this.nonVisualProps = new GraphicalObjectFrameNonVisualElement();
		} else if ("xfrm".equals(qName)) {
			handler = this.transform = new Transform2D();
		} else if ("graphic".equals(qName)) {
			handler = this.graphic = new GraphicElement();
		} else if ("extLst".equals(qName)) {
			handler = this.extensionList = new ExtensionListModifyElement();
		} else {
			throw new RuntimeException(
					"Element 'CT_GraphicalObjectFrame' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
	}
}
