/*
 * Reads a camera's preset, field of view and zoom, and creates a rotation handler for its rot
 * child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Camera extends ElementHandler {
	
	public SphereCoords rotation;
	public String preset;
	public int fieldOfView;
	public int zoom = 100000;

	@Override
	public void parseAttributes(Attributes attrs) {
		
		String attrValue;
		// prst is required, because without it the String copy throws NullPointerException. When
		// absent, fov stays 0 and zoom keeps 100000.
		attrValue = attrs.getValue("prst");
		preset = new String(attrValue);
		
		attrValue = attrs.getValue("fov");
		if (attrValue != null)
		{
			fieldOfView = Integer.parseInt(attrValue);
		}
		
		attrValue = attrs.getValue("zoom");
		if (attrValue != null)
		{
			zoom = Integer.parseInt(attrValue);
		}
		
	}

	@Override
	public ElementHandler createChild(String name) {
		
		ElementHandler child = null;
		
		if ("rot".equals(name))
		{
			rotation = new SphereCoords();
			child = rotation;
		}
		else
		{
			throw new RuntimeException("Element 'CT_Camera' sholdn't have child element '" + name + "'!");
		}
		
		return child;
	}

}
