/*
 * Reads six page margin attributes, l, r, t, b, header and footer, into doubles; no child elements
 * are allowed.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PageMarginsElement extends ElementHandler
{
	
	public ElementHandler childElement(String namespace)
	{
		throw new RuntimeException("Element 'CT_PageMargins' sholdn't have child element '" + namespace + "'!");
	}

	public void readAttributes(Attributes attributes)
	{
		// Each attribute is required: a missing one passes null to Double.parseDouble, which
		// throws NullPointerException, leaving the fields before it set and the rest unchanged.
		left = Double.parseDouble(attributes.getValue("", "l"));
		right = Double.parseDouble(attributes.getValue("", "r"));
		top = Double.parseDouble(attributes.getValue("", "t"));
		bottom = Double.parseDouble(attributes.getValue("", "b"));
		header = Double.parseDouble(attributes.getValue("", "header"));
		footer = Double.parseDouble(attributes.getValue("", "footer"));
	}

	public double left;
	public double bottom;
	public double footer;
	public double top;
	public double header;
	public double right;
}
