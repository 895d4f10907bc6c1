/*
 * Resolves a theme font reference to a concrete font wrapped in a ValueWrapper, choosing the minor
 * or major theme font by the stored name. getType reports a colour built from the font reference.
 */
package com.lanrobex.office.powerpoint;

import java.util.Locale;

class ThemeFontRef extends PropertyBinding {
	
	private final String themeFont;
	private final FontReference fontRef;
	final ShapeConverter2 owner;
	
	ThemeFontRef(ShapeConverter2 owner, String themeFont, FontReference fontRef)
	{
		this.owner=owner;
		this.themeFont=themeFont;
		this.fontRef=fontRef;
	}

	@Override
	public PropertyValue resolve(PropertyLookup context)
	{
		return resolveFont(context);
	}
	
	public ValueWrapper resolveFont(PropertyLookup context) {
		
		Records1700Registry font = null;
		// Both lookups use the default locale and the East Asian script. Any name other than
		// "minor" or "major" wraps a null font.
		if("minor".equals(themeFont))
		{
			font = context.getMinorFont(Locale.getDefault(), FontScript.EAST_ASIAN);
		}
		else if("major".equals(themeFont))
		{
			font = context.getMajorFont(Locale.getDefault(), FontScript.EAST_ASIAN);
		}
		
		ValueWrapper result = new ValueWrapper(font);
		
		return result;
		
	}

	@Override
	public ColorValue getType() {
		return ColorValue.create(fontRef);
	}	
}
