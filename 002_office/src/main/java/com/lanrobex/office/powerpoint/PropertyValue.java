package com.lanrobex.office.powerpoint;

import java.io.Serializable;

/**
 * Describes the value of a property.
 * 
 */
public interface PropertyValue extends Serializable {

	/**
	 * Shared marker for "no value"; it matches any NullPropertyValue.
	 */
	PropertyValue NULL = new NullPropertyValue();

	public boolean matches(PropertyValue other);
}
