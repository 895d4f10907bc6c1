package com.lanrobex.office.powerpoint;

/**
 * A shape's secondary property table (drawing record type 0xF121), read like the first.
 */
public class SecondaryPropertyList extends PropertyList {

	public static final short SECONDARY_TYPE = (short) 0xF121;

	public SecondaryPropertyList() {
		super(SECONDARY_TYPE);
	}
}
