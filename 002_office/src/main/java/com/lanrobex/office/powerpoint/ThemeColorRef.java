/*
 * Binds a property to an entry of the lookup context by index. resolve returns
 * context.getValue(index) directly. getType reports a colour built from the stored style matrix
 * reference.
 */
package com.lanrobex.office.powerpoint;

class ThemeColorRef extends PropertyBinding {
	
	private final int index;
	private final StyleMatrixReference schemeColor;
	final ShapeConverter2 owner;
	
	ThemeColorRef(ShapeConverter2 owner, int index, StyleMatrixReference schemeColor)
	{
		this.owner=owner;
		this.index=index;
		this.schemeColor=schemeColor;
	}

	@Override
	public PropertyValue resolve(PropertyLookup context)
	{
		return resolveByIndex(context);
	}
	
	public AbstractValue resolveByIndex(PropertyLookup context)
	{
		return context.getValue(index);
	}

	@Override
	public ColorValue getType() {
		return ColorValue.create(schemeColor);
	}	
}
