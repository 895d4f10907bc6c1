/*
 * Holds one property under one integer name, answers lookups for that name only, and copies the
 * pair into a hash-map property set.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class SingleElementProperties extends ElementProperties {
	private static final long serialVersionUID = 8513339656266782441L;
	int _propertyName;
	Property _value;

	public SingleElementProperties(int propertyName, Property value) {
		_propertyName = propertyName;
		_value = value;
	}

	@Override
	public void copyTo(HashMapElementProperties to) {
		to.putProperty(_propertyName, _value);
	}

	@Override
	public Property getRawProperty(int propertyName) {
		return propertyName != _propertyName ? null : _value;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public HashMapElementProperties difference(HashMapElementProperties d) {
		return null;
	}
}
