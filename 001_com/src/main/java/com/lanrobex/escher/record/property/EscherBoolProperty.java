/*
 * Simple property read as a boolean: any nonzero value is true, zero is false.
 */
package com.lanrobex.escher.record.property;

public class EscherBoolProperty extends EscherSimpleProperty {
	public static final byte TYPE = 0x2;

	public EscherBoolProperty(short id, int value) {
		super(id, value);
	}

	public boolean getBool() {
		return value != 0;
	}

}
