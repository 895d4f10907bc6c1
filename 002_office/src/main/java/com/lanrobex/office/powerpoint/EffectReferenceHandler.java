/*
 * Stores the "ref" attribute of an effect reference as a string, left null when the attribute is
 * absent; the element takes no children, so any child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class EffectReferenceHandler extends ElementHandler
{
	public String ref;
	
	@Override
	public void readAttributes(Attributes attributes)
	{
		String attrName;
		
		attrName = "ref";
		if( attributes.getValue(attrName) != null ) {
			ref = new String( attributes.getValue("ref") );
		}
	}
	
	@Override
	public ElementHandler startChild(String qName)
	{
		throw new RuntimeException("Element 'CT_EffectReference' sholdn't have child element '" + qName + "'!");
	}
}
