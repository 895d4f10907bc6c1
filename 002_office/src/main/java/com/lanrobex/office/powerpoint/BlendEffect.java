/*
 * Captures a blend effect's mode and its single container child, which is created when a cont
 * element arrives.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BlendEffect extends ElementHandler {
	
	public String blendMode;
	public BlendContainer container;

	@Override
	public void parseAttributes(Attributes attrs) {
		String attrValue;
		// The blend attribute is required: when it is absent getValue yields null and the String
		// copy throws NullPointerException.
		attrValue = attrs.getValue("blend");
		blendMode = new String(attrValue);	
	}

	@Override
	public ElementHandler createChild(String name) {
		
		ElementHandler child = null;
		
		if ("cont".equals(name))
		{
			container = new BlendContainer();
			child = container;
		}
		else
		{
			throw new RuntimeException("Element 'CT_BlendEffect' sholdn't have child element '" + name + "'!");
		}
		
		return child;
	}

}
