/*
 * Holds one named custom color: readAttributes copies the "name" attribute, and startChild creates
 * a handler for whichever of six color forms appears as a child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CustomColorHandler extends ElementHandler
{
	public String name;
	
	public ScRgbColor scRgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PresetColor presetColor;
	
	@Override
	public void readAttributes(Attributes attributes)
	{
		String attrName;
		
		attrName = "name";
		if( attributes.getValue(attrName) != null ) {
			name = new String( attributes.getValue(attrName) );
		}
	}
	
	/**
	 * Each color kind has its own field and nothing clears the others. A second child of the same
	 * kind replaces the first, while children of different kinds all stay set; unknown names
	 * throw.
	 */
	@Override
	public ElementHandler startChild(String qName)
	{
		if( "scrgbClr".equals(qName) ) {
			scRgbColor = new ScRgbColor();
			return scRgbColor;
		} else if( "srgbClr".equals(qName) ) {
			srgbColor = new SrgbColor();
			return srgbColor;
		} else if( "hslClr".equals(qName) ) {
			hslColor = new HslColor();
			return hslColor;
		} else if( "sysClr".equals(qName) ) {
			sysColor = new SysColor();
			return sysColor;
		} else if( "schemeClr".equals(qName) ) {
			schemeColor = new SchemeColor();
			return schemeColor;
		} else if( "prstClr".equals(qName) ) {
			presetColor = new PresetColor();
			return presetColor;
		}
		throw new RuntimeException("Element 'CT_CustomColor' sholdn't have child element '" + qName + "'!");
	}
}
