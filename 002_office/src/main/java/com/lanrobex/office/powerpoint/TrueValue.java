/*
 * Shared true property value that matches only itself, by reference.
 */
package com.lanrobex.office.powerpoint;

class TrueValue extends AbstractValue{
	@Override
	public boolean isTrue() {
		return true;
	}
	
	@Override
	public boolean matches(PropertyValue other) {
		return other == this;
	}
}
