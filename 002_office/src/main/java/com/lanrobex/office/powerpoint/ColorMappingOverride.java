/*
 * Holds a masterClrMapping child, an overrideClrMapping child parsed as a full ColorMapping, or
 * both if both appear; the element itself reads no attributes.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ColorMappingOverride extends ElementHandler {
	
	public MasterColorMapping masterColorMapping;
	public ColorMapping overrideColorMapping;

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String name) {

		ElementHandler handler = null;
		
		if ("masterClrMapping".equals(name))
		{
			masterColorMapping = new MasterColorMapping();
			handler = masterColorMapping;
		}
		else if ("overrideClrMapping".equals(name))
		{
			// The override reuses ColorMapping, so all twelve of its attributes are required here
			// too.
			overrideColorMapping = new ColorMapping();
			handler = overrideColorMapping;
		}
		else
		{
			throw new RuntimeException("Element 'CT_ColorMappingOverride' sholdn't have child element '" + name + "'!");
		}
		
		return handler;
	}

}
