/*
 * Holds the non-visual part of a connector. It takes no attributes and has three children: drawing
 * properties, connector properties and the properties handled by NonVisualDrawingPropsNode. Other
 * names throw, and a child absent from the input leaves its field null.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ConnectorNonVisualNode extends ElementHandler {
	// Elements
	public DocPrElement cNvPr;
	public NonVisualConnectorProperties cNvCxnSpPr;
	public NonVisualDrawingPropsNode nvPr;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler readChild(String localName) {
		if ("cNvPr".equals(localName)) {
			cNvPr = new DocPrElement();
			return cNvPr;
		}
		if ("cNvCxnSpPr".equals(localName)) {
			cNvCxnSpPr = new NonVisualConnectorProperties();
			return cNvCxnSpPr;
		}
		if ("nvPr".equals(localName)) {
			nvPr = new NonVisualDrawingPropsNode();
			return nvPr;
		}
		throw new RuntimeException("Element 'CT_ConnectorNonVisual' sholdn't have child element '" + localName + "'!");
	}

}
