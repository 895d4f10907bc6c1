/*
 * Reads the "z" attribute of flat text as a long, defaulting to 0 when absent; a non-numeric value
 * makes Long.parseLong throw NumberFormatException, and any child element is rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class FlatTextHandler extends ElementHandler
{
	public long z;				// default = 0
	
	public FlatTextHandler()
	{
		z = 0;
	}
	
	@Override
	public void readAttributes(Attributes attributes)
	{
		String attrName;
		
		attrName = "z";
		if( attributes.getValue(attrName) != null ) {
			z = Long.parseLong( attributes.getValue(attrName) );
		}
	}
	
	@Override
	public ElementHandler startChild(String qName)
	{
		throw new RuntimeException("Element 'CT_FlatText' sholdn't have child element '" + qName + "'!");
	}
}
