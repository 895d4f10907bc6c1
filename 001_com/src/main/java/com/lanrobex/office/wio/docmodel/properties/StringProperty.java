/*
 * Wraps a non-null string. matches is true only for another StringProperty whose text compares
 * equal, and clone delegates to copy.
 */
package com.lanrobex.office.wio.docmodel.properties;

import junit.framework.Assert;

public class StringProperty extends Property {

	private static final long serialVersionUID = 5893822384170292978L;

	private String value;

	@Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
	
	public StringProperty(String value) {
		// A null value fails this JUnit assertion, so matches can call compareTo without a null
		// check.
		Assert.assertNotNull(value);
		this.value = value;
	}

	public String getValue() {
		return value;
	}
	
	@Override
	public boolean matches(Property prop) {
		if (prop instanceof StringProperty) {
			StringProperty sProp = (StringProperty) prop;
			if (value.compareTo(sProp.value) == 0) {
				return true;
			}
		}
		return false;
	}

    @Override
    public String toString() {
        return "S(" + value + ")";
    }

	public StringProperty copy() throws CloneNotSupportedException {
		// new String gives the copy its own String object with the same characters.
		String newValue = new String(value);
		return new StringProperty(newValue);
	}
}
