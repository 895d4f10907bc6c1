package com.lanrobex.office.powerpoint;

/**
 * A child kind of the document's list container (ShapeContainer4) that no type of BaseRecord's
 * table names; such a record keeps its bytes.
 */
public class ShapeStyle extends BinaryBlobRecord {

	public ShapeStyle(byte[] source, int start, int len) {
		super(source, start, len);
	}
}
