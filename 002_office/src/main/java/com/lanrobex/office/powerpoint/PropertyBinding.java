/*
 * Abstract source of a property value resolved against a lookup; of() gives the constant form,
 * which ignores the lookup.
 */
package com.lanrobex.office.powerpoint;

import java.io.Serializable;

public abstract class PropertyBinding implements Serializable {

	public abstract PropertyValue resolve(PropertyLookup lookup);

	public abstract ColorValue getType();

	public static PropertyBinding of(PropertyValue value) {
		return new ConstantPropertyBinding(value);
	}
}
