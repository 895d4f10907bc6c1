/*
 * Gathers "custClr" children into colors in document order. Each one is a new CustomColorHandler,
 * returned to receive that child's name and color; other child names throw.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class CustomColorListHandler extends ElementHandler
{
	public List<CustomColorHandler> colors;
	
	public CustomColorListHandler()
	{
		colors = new ArrayList<CustomColorHandler>();
	}
	
	@Override
	public void readAttributes(Attributes attributes)
	{
	}
	
	@Override
	public ElementHandler startChild(String qName)
	{
		if( "custClr".equals(qName) ) {
			CustomColorHandler clr = new CustomColorHandler();
			colors.add(clr);
			return clr;
		}
		throw new RuntimeException("Element 'CT_CustomColorList' sholdn't have child element '" + qName + "'!");
	}
}
