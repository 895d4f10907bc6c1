/*
 * Holds only the shape properties of one up or down bar; attributes are ignored.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class UpDownBarElement extends ElementHandler {

	@Override
	public void readAttributes(Attributes attributes) {
	}

	public ShapePropertiesElement shapeProperties;
	
	@Override
	public ElementHandler createChild(String uri) {
		if ("spPr".equals(uri)) {
			shapeProperties = new ShapePropertiesElement();
			return shapeProperties;
		} else {
			// Any child other than spPr throws an unchecked exception.
			throw new RuntimeException("Element 'CT_UpDownBar' sholdn't have child element '" + uri + "'!");
		}
	}

}
