/*
 * Resolves a property by key from its own style registry. When the key is absent there, it falls
 * back to the shared FACTORY styles, and it returns null if neither has the key.
 */
package com.lanrobex.office.powerpoint;

public class InheritedTextStyles extends SpanPropertiesGetterBase
{
	private PresentationRecordRegistry styles;

	private SpanPropertiesGetterBase fallbackStyles;

	public InheritedTextStyles(PresentationRecordRegistry styles)
	{
		this.styles = styles;
		this.fallbackStyles = PresentationRecordRegistry.FACTORY;
	}

	@Override
	protected PropertyValue findProperty(int key)
	{
		PropertyValue style = this.styles.getProperty(key);
		if (style == null)
			style = this.fallbackStyles.findProperty(key);
		return style;
	}
}
