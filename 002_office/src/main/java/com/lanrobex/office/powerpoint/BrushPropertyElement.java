/*
 * Stores one brush property as the strings name, value and optional units, and accepts no child
 * elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * For element 'BrushPropertyType'. Holds the property's 'name', its 'value'
 * and the optional 'units' of the value.
 */

public class BrushPropertyElement extends ElementHandler {

	public String name;
	public String value;
	public String units;

	/**
	 * name and value are required: if either is absent, new String(null) throws a
	 * NullPointerException, while a missing units attribute just leaves units null.
	 */
	public void parseAttributes(Attributes attrs) {
		String tmpname = attrs.getValue("", "name");
		name = new String(tmpname);
		String tmpvalue = attrs.getValue("", "value");
		value = new String(tmpvalue);
		String tmpunits = attrs.getValue("", "units");
		if (tmpunits != null) {
			units = new String(tmpunits);
		}
	}

	@Override
	public ElementHandler createChild(String uri, String type) {
		throw new RuntimeException("Element 'BrushPropertyType' sholdn't have child element '" + type
				+ "'!");
	}

	@Override
	public ElementHandler createChild(String type) {
		return createChild(null, type);
	}
}
