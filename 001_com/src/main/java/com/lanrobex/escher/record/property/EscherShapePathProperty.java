package com.lanrobex.escher.record.property;

/**
 * The shape path property: how the path's segments join (lines, curves, closed or open).
 */
public class EscherShapePathProperty extends EscherSimpleProperty {
	public static final byte TYPE = 0x4;


	public EscherShapePathProperty(short id, int value) {
		super(id, value);
	}
}
