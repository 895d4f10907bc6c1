/*
 * Accepts only a spPr child, kept in shapeProperties, and throws on any other tag while ignoring
 * attributes.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ChartLines extends ElementHandler {
	public ShapePropertiesElement shapeProperties;

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler childElement(String name) {
		ElementHandler e;
		if ("spPr".equals(name)) {
			e = shapeProperties = new ShapePropertiesElement();
		} else {
			throw new RuntimeException(
					"Element 'CT_ChartLines' sholdn't have child element '"
							+ name + "'!");
		}
		return e;
	}
}
