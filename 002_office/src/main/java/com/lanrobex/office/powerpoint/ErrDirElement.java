/*
 * Stores the val attribute of an error bar direction element as a string and refuses child
 * elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * <p>Error Bar Direction Element</p>
 */
public class ErrDirElement extends ElementHandler {

	public String value;

	@Override
	public void readAttributes(Attributes attributes) {
		String attr = attributes.getValue("", "val");
		// There is no default here. A missing val makes new String throw a NullPointerException.
		this.value = new String(attr);
	}

	@Override
	public ElementHandler startChild(String uri) {
		throw new RuntimeException("Element 'CT_ErrDir' sholdn't have child element '" + uri + "'!");
	}

}
