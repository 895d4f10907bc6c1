/*
 * Wraps a ten-byte array as a Property. The constructor rejects a null array or any other length
 * through JUnit assertions, and matches compares the bytes one by one.
 */
package com.lanrobex.office.wio.docmodel.properties;

import java.util.Arrays;

import junit.framework.Assert;

public class PanoseProperty extends Property {
	private static final long serialVersionUID = -7297021577858498071L;
	private byte[] _value;

	public PanoseProperty(byte[] value) {
		Assert.assertNotNull(value);
		Assert.assertEquals(value.length, 10);
        // Keeps the caller's array itself, and getValue hands out that same array, so writes to it
        // change this property.
        _value = value;
	}

	public byte[] getValue() {
		return _value;
	}

	@Override
	public boolean matches(Property prop) {
		if (prop instanceof PanoseProperty) {
			PanoseProperty panoseProp = (PanoseProperty) prop;
			if (_value.length == panoseProp._value.length) {
				for (int i = 0; i < _value.length; i++) {
					if (_value[i] != panoseProp._value[i]) {
						return false;
					}
				}
				return true;
			}
		}
		return false;
	}

    @Override
    public String toString() {
        return "PANOSE(" + Arrays.toString(_value) + ")";
    }


}
