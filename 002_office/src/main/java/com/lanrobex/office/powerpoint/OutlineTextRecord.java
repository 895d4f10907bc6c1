/*
 * Record built with type code 83 and an AsciiStringRecord as its format.
 */
package com.lanrobex.office.powerpoint;

public class OutlineTextRecord extends ShapeRecord2 {
	public OutlineTextRecord() {
		super(83);
		this.format = new AsciiStringRecord();
	}
}
