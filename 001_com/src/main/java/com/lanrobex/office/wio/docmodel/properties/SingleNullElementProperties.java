/*
 * Single-property holder that replaces a target's contents on copy and turns a null lookup result
 * into Property.NULL.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class SingleNullElementProperties extends SingleElementProperties {
	private static final long serialVersionUID = 1L;

	public SingleNullElementProperties(int propertyName, Property value) {
		super(propertyName, value);
	}

	@Override
	public void copyTo(HashMapElementProperties to) {
		// Clearing first leaves the target holding only this one pair.
		to.clear();
		super.copyTo(to);
	}

	@Override
	public Property getProperty(int propertyName) {
		Property result = super.getProperty(propertyName);
		return result == null ? Property.NULL : result;
	}
}
