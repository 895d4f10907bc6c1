/*
 * Resolves to the context value at the stored index, wrapped in a new ValueWrapper on each call.
 * getType builds a colour from the stored style matrix reference.
 */
package com.lanrobex.office.powerpoint;

class ThemeIndexRef extends PropertyBinding {
	
	private final int index;
	private final StyleMatrixReference schemeColor;
	final ShapeConverter2 owner;
	
	ThemeIndexRef(ShapeConverter2 owner, int index, StyleMatrixReference schemeColor) {
		this.owner=owner;
		this.index=index;
		this.schemeColor=schemeColor;
	}

	@Override
	public PropertyValue resolve(PropertyLookup context) {
		return resolveByIndex(context);
	}
	public ValueWrapper resolveByIndex(PropertyLookup context) {
		return new ValueWrapper(context.getValueAt(index));
	}
	
	@Override
	public ColorValue getType() {
		return ColorValue.create(schemeColor);
	}
}
