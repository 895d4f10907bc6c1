/*
 * Reads the error value type from the val attribute and keeps the default "fixedVal" when it is
 * missing. Child elements are rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * <p>Error Value Type Element</p>
 */
public class ErrValTypeElement extends ElementHandler {

	public String value = "fixedVal";

	@Override
	public void readAttributes(Attributes attributes) {
		String attr = attributes.getValue("", "val");
		if (attr != null) {
			this.value = new String(attr);
		}
	}

	@Override
	public ElementHandler startChild(String uri) {
		throw new RuntimeException("Element 'CT_ErrValType' sholdn't have child element '" + uri + "'!");
	}

}
