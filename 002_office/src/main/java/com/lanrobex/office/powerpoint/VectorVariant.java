/*
 * Wraps a single vector element and throws on any other child. A second "vector" replaces the
 * first.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class VectorVariant extends ElementHandler
{
	public Vector2 vector;
	
	@Override
	public void readAttributes(Attributes attributes) {

	}
	
	
	@Override
	public ElementHandler createChild(String localName) {
		if ("vector".equals(localName)) {
			// The same Vector2 handler as the lpstr wrapper uses, so the accepted child tags are
			// identical.
			vector = new Vector2();
			return vector;
		}
		throw new RuntimeException("Element 'CT_VectorVariant' sholdn't have child element '"
										+ localName
										+ "'!");
	}

}
