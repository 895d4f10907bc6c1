/*
 * Reads a connection site's angle as an unparsed string and creates a position handler for its pos
 * child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ConnectionSite extends ElementHandler {
	
	public String angle;
	public AdjPoint2D position;
	
	@Override
	public void parseAttributes(Attributes attrs) {
		
		String attrValue;
		
		// ang is required: when it is absent the String copy throws NullPointerException. The
		// value is kept as text, so no numeric check happens here.
		attrValue = attrs.getValue("ang");
		angle = new String(attrValue);
	}

	@Override
	public ElementHandler createChild(String name) {
		
		ElementHandler handler = null;
		
		if ("pos".equals(name))
		{
			position = new AdjPoint2D();
			handler = position;
		}
		else
		{
			throw new RuntimeException("Element 'CT_ConnectionSite' sholdn't have child element '" + name + "'!");
		}
		
		return handler;
	}

}
