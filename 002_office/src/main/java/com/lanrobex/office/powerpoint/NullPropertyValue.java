/*
 * Empty property value that matches any other NullPropertyValue instance, not just the shared
 * PropertyValue.NULL.
 */
package com.lanrobex.office.powerpoint;

public class NullPropertyValue implements PropertyValue {

	public NullPropertyValue() {
	}

	@Override
	public boolean matches(PropertyValue other) {
		return other instanceof NullPropertyValue;
	}

	@Override
	public String toString() {
		return "Null()";
	}
	
}
