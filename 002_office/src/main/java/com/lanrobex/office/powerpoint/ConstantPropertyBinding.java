/*
 * Binding that ignores the lookup and always resolves to the value it was built with.
 */
package com.lanrobex.office.powerpoint;

class ConstantPropertyBinding extends PropertyBinding {

	private final PropertyValue value;

	ConstantPropertyBinding(PropertyValue value) {
		this.value = value;
	}

	@Override
	public PropertyValue resolve(PropertyLookup lookup) {
		return value;
	}

	@Override
	public ColorValue getType() {
		return null;
	}

}
