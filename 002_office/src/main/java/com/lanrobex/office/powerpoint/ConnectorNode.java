/*
 * Holds a connector shape. It takes no attributes and stores four children, the non-visual part,
 * shape properties, style and extension list, each in a field set when readChild sees its name.
 * Children not read stay null, and an unknown name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ConnectorNode extends ElementHandler {
	// Elements
	public ConnectorNonVisualNode nvCxnSpPr;
	public ShapePropertiesElement spPr;
	public ShapeStyleNode style;
	public ExtensionListModifyElement extLst;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler readChild(String localName) {
		if ("nvCxnSpPr".equals(localName)) {
			nvCxnSpPr = new ConnectorNonVisualNode();
			return nvCxnSpPr;
		}
		if ("spPr".equals(localName)) {
			spPr = new ShapePropertiesElement();
			return spPr;
		}
		if ("style".equals(localName)) {
			style = new ShapeStyleNode();
			return style;
		}
		if ("extLst".equals(localName)) {
			extLst = new ExtensionListModifyElement();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_Connector' sholdn't have child element '" + localName + "'!");
	}

}
