/*
 * Reads a 3D cell's material, which defaults to "plastic", and builds handlers for its optional
 * bevel, light rig and extension list children. Each field holds the last child of that name.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Cell3D extends ElementHandler {
	
	public String material = "plastic";
	public Bevel2 bevel;
	public LightRigElement lightRig;
	
	public ExtensionList extensionList;
	
	@Override
	public void parseAttributes(Attributes attrs) {
		
		String attrValue;
		
		attrValue = attrs.getValue("prstMaterial");
		if (attrValue != null)
		{
			material = new String(attrValue);
		}		
	}

	@Override
	public ElementHandler createChild(String name) {
		
		ElementHandler child = null;
		
		// Unknown child names throw, so a new child type must be added here as another branch.
		if ("bevel".equals(name))
		{
			bevel = new Bevel2();
			child = bevel;
		}
		else if ("lightRig".equals(name))
		{
			lightRig = new LightRigElement();
			child = lightRig;
		}
		else if ("extLst".equals(name))
		{
			extensionList = new ExtensionList();
			child = extensionList;
		}
		else
		{
			throw new RuntimeException("Element 'CT_Cell3D' sholdn't have child element '" + name + "'!");
		}
		
		return child;
	}

}
