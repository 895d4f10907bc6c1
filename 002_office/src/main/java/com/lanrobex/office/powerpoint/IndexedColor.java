/*
 * Binds a property to a fixed index in a PropertyLookup. Its type is a color value built from the
 * style matrix reference.
 */
package com.lanrobex.office.powerpoint;

class IndexedColor extends PropertyBinding {
	final ColorStyleOwner owner;
	private final int index;
	private final StyleMatrixReference source;

	IndexedColor(ColorStyleOwner owner, int index, StyleMatrixReference source) {
		super();
		this.owner = owner;
		this.index = index;
		this.source = source;
	}

	@Override
	public PropertyValue resolve(PropertyLookup lookup){
		return resolveColor(lookup);
	}
	/**
	 * resolve and resolveColor give the same result. The index is passed on as given, with no
	 * range check here.
	 */
	public AbstractValue resolveColor(PropertyLookup lookup)
	{
		return lookup.resolve(index);
	}

	@Override
	public ColorValue getType() {
		return ColorValue.create(source);
	}
}
