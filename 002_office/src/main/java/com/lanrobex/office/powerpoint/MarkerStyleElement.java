/*
 * Parse handler for a marker style element: it takes its required val attribute as the symbol and
 * allows no children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MarkerStyleElement extends ElementHandler
{

	public ElementHandler childElement(String namespace)
	{
		throw new RuntimeException("Element 'CT_MarkerStyle' sholdn't have child element '" + namespace + "'!");
	}

	public void readAttributes(Attributes attributes)
	{
		// There is no default here: a missing val passes null to the String constructor, which
		// throws NullPointerException.
		String value = attributes.getValue("", "val");
		symbol = new String(value);
	}

	public String symbol;
}
