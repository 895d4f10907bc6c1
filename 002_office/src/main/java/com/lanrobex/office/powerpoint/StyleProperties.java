/*
 * Text style values layered on a gradient fill. The fields are package-private and are filled by
 * TextStyleBuilder.buildStyle; other code can only read them through the getters. matches returns
 * false for every argument.
 */
package com.lanrobex.office.powerpoint;

public final class StyleProperties extends GradientFill2
{
	IntPropertyValue fontSize;
	IntPropertyValue bold;
	EnumValue2 alignment;
	IntPropertyValue italic;
	IntPropertyValue underline;
	
	protected StyleProperties() {
	}

	public IntPropertyValue getFontSize() 
	{
		return this.fontSize;
	}
	
	public IntPropertyValue getItalic() {
		return this.italic;
	}
	
	public IntPropertyValue getBold() 
	{
		return this.bold;
	}
	
	public IntPropertyValue getUnderline() {
		return this.underline;
	}
	
	@Override
	public boolean matches(PropertyValue value) {
		return false;
	}

	public EnumValue2 getAlignment() {
		return alignment;
	}
}
